/*
 * Sends the contact form to the set/sendMsg.json endpoint under the API base URL as six named
 * parameters. The reply is parsed with Gson into PostMsg, and the view's postSuccess is called
 * only when success is true.
 */
package com.garvorix.max_library.businessconnect;

import com.garvorix.max_library.base.BaseActivityP;
import com.garvorix.max_library.net.Api;
import com.garvorix.max_library.util.HttpClientUtils;

import com.google.gson.Gson;

public final class PBusinessConnect extends BaseActivityP<BusinessConnectActivity> {

  public final void postMsg(String name, String phoneNumber, String companyName, String email, String job, String description) {
    (new HttpClientUtils()).post(Api.Companion.getAPI_BASE_URL() + "set/sendMsg.json").addParameter("name", name).addParameter("phoneNumber", phoneNumber).addParameter("companyName", companyName).addParameter("email", email).addParameter("job", job).addParameter("description", description).setCallBack(new HttpClientUtils.OnRequestCallBack() {
      // A null parse result, a false success flag or a missing view all end here with no message
      // shown to the user.
      public void onSuccess(String s) {
        PostMsg postMsgBean = (new Gson()).fromJson(s, PostMsg.class);
        if (postMsgBean != null && postMsgBean.getSuccess()) {
          BusinessConnectActivity activity = PBusinessConnect.this.getV();
          if (activity != null) {
            activity.postSuccess();
          }
        }

      }

      public void onError(String s) {
      }
    }).build();
  }
}
