/*
 * Sends ID card photos for recognition and fetches model data on behalf of IdCardActivity.
 * getCardMsg converts the bitmap to Base64, wraps it in an IdcardReqDataBean as JSON, and posts it
 * with the token header and form parameters. It then returns the parsed IdCardResultBean, the same
 * bitmap and the type to the activity. getModel posts a product code and, on a successful reply,
 * lets ModelDownLoadHelper handle the model data and report a finished model back. Both hand the
 * built request to the activity's addNetCall and null-check getV before using the view.
 */
package com.garvorix.max_library.idcard;

import android.graphics.Bitmap;

import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.base.BaseActivityP;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.bean.ModelBean;
import com.garvorix.max_library.net.Api;
import com.garvorix.max_library.util.BitmapUtils;
import com.garvorix.max_library.util.HttpClientUtils;
import com.garvorix.max_library.util.HttpURLBuild;
import com.garvorix.max_library.util.ModelDownLoadHelper;

import com.google.gson.Gson;

import jmvp.utils.ToastUtils;

/**
 * 身份证拍照 页面中介类
 * 处理业务请求等核心功能
 */
public final class PIdCard extends BaseActivityP<IdCardActivity> {
    public final String TAG = "PIdCard";

    /**
     * An absent or empty token returns at once with no request, loading stop or message, unlike
     * getModel, which shows a toast.
     */
    public final void getCardMsg(final Bitmap img, final String type) {
        CharSequence token = GarvoRixMax.Companion.getToken();
        if (!(token == null || token.length() == 0)) {
            String bitmapToBase64 = BitmapUtils.bitmapToBase64(img);
            // outside_no comes from GarvoRixMax; the timestamp is the current time in
            // milliseconds.
            String reqData = new Gson().toJson(new IdcardReqDataBean(GarvoRixMax.Companion.getOutside_no$max_library_release(), String.valueOf(System.currentTimeMillis()), bitmapToBase64));
            HttpURLBuild build = new HttpClientUtils().post(Api.Companion.getAPI_BASE_URL_2() + "gauss/api/idcard_ocr_sdk.json").setHead("token", GarvoRixMax.Companion.getToken()).addParameter("serviceName", "idcard_ocr_sdk").addParameter("platformNo", GarvoRixMax.Companion.getPlatformNo$max_library_release()).addParameter("reqData", reqData).addParameter("type", type).setCallBack(new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onError(String error) {
                    // Only stops the loading indicator; the error text is not passed on.
                    IdCardActivity activity = PIdCard.this.getV();
                    if (activity != null) {
                        activity.stopLoading();
                    }
                }

                @Override
                public void onSuccess(String text) {
                    PIdCard.this.getTAG();
                    String logMessage = "身份证信息获取成功" + text;
                    // If Gson reads the body as null, a null result is still passed on. Malformed
                    // JSON throws here.
                    IdCardResultBean result = new Gson().fromJson(text, IdCardResultBean.class);
                    IdCardActivity activity = PIdCard.this.getV();
                    if (activity != null) {
                        // Passes back the bitmap captured when the request was built, so the
                        // activity receives the exact image that was sent.
                        Bitmap bitmap = img;
                        activity.succerData(bitmap, result, type);
                    }
                }
            }).build();
            BaseActivity baseActivity = PIdCard.this.getV();
            if (baseActivity != null) {
                baseActivity.addNetCall(build);
            }
        }
    }

    public final void getModel(String modelId) {
        CharSequence token = GarvoRixMax.Companion.getToken();
        // Without a token, shows a toast and sends nothing.
        if (token == null || token.length() == 0) {
            ToastUtils.Toast(PIdCard.this.getV(), "token不能为空");
            return;
        }
        // Sends a form-encoded body whose only parameter is productCode.
        HttpURLBuild build = new HttpClientUtils().post(Api.Companion.getAPI_BASE_URL_2() + "gauss/sdk/getModel.json").setHead("token", GarvoRixMax.Companion.getToken()).setHead("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8").addParameter("productCode", modelId).setCallBack(new HttpClientUtils.OnRequestCallBack() {
            // Failures are ignored, so the activity never gets a modelHaveDone call for this
            // request.
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(String text) {
                ModelBean modelBean = (ModelBean) new Gson().fromJson(text, ModelBean.class);
                // A null parse does nothing. A reply whose success is false shows the server
                // message as a toast.
                if (modelBean != null) {
                    if (modelBean.getSuccess()) {
                        // The helper receives the current view, which may be null by now, and
                        // reports each finished model through modelIsDone.
                        new ModelDownLoadHelper(new ModelDownLoadHelper.ModelStateListener() {
                            @Override
                            public void modelIsDone(String modelName, String code) {
                                IdCardActivity activity = PIdCard.this.getV();
                                if (activity != null) {
                                    activity.modelHaveDone(modelName, code);
                                }
                            }
                        }, PIdCard.this.getV()).handlerModelVersion(modelBean.getData());
                    } else {
                        ToastUtils.Toast(PIdCard.this.getV(), modelBean.getMessage());
                    }
                }
            }
        }).build();
        BaseActivity baseActivity = PIdCard.this.getV();
        if (baseActivity != null) {
            baseActivity.addNetCall(build);
        }
    }

    public final String getTAG() {
        return this.TAG;
    }
}
