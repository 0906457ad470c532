/*
 * Presenter that asks the back end for the verification page parameters. It posts the seven values
 * as a JSON object and parses the reply as a ParamUrlBean. On success it hands the data string to
 * the attached view, which loads the page. If success is false, it toasts the server message
 * instead.
 */
package com.garvorix.max_library.idverifyFromh5;

import com.garvorix.max_library.base.BaseActivityP;
import com.garvorix.max_library.net.Api;
import com.garvorix.max_library.util.HttpClientUtils;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import jmvp.utils.ToastUtils;

public final class PIdVerifyWeb extends BaseActivityP<IdVerifyWebActivity> {

    public final void getParam_url(String name, String idCard, String backUrl, String time, String sign, String global, String action) {
        Gson gson = new Gson();

        // Keys here become the JSON field names in the request body, so they must match what the
        // endpoint reads.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idCard", idCard);
        params.put("backUrl", backUrl);
        params.put("time", time);
        params.put("sign", sign);
        params.put("global", global);
        params.put("action", action);
        // Posts to the SDK back end, as its siblings do.
        String key = Api.API_BASE_URL_2 + "gauss/sdk/getParamUrl.json";
        String jsonRowData = gson.toJson(params);
        // The callback only takes effect once build() runs at the end of the chain.
        new HttpClientUtils().post(key).setHead("Content-type", "application/json;charset=UTF-8").addRawData(jsonRowData).setCallBack(new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String randomString) {
                // Gson returns null for an empty body, in which case nothing happens.
                ParamUrlBean jsonBean = new Gson().fromJson(randomString, ParamUrlBean.class);
                if (jsonBean != null) {
                    if (jsonBean.getSuccess()) {
                        // If the view is no longer attached, the parameter string is dropped.
                        IdVerifyWebActivity idp = getV();
                        if (idp != null) {
                            idp.getParamUrlSuccess(jsonBean.getData());
                        }
                    } else {
                        // Shows the server's msg text when it reports failure.
                        ToastUtils.Toast(getV(), jsonBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String randomString) {

            }
        }).build();


    }
}
