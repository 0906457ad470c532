/*
 * Presenter for the VIN screen: getVinData uploads an image file as multipart form data for VIN
 * recognition, and getModel fetches model info for a product code and hands it to
 * ModelDownLoadHelper. Both read shared values from GarvoRixMax (token, platformNo, outside_no)
 * and register the built call with the view through addNetCall. Results and errors go back only
 * through view methods or toasts.
 */
package com.garvorix.max_library.car_vin

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper

import java.io.File

import jmvp.utils.ToastUtils

class PCarVinActivity : BaseActivityP<CarVinActivity>() {

    /**
     * Shows loading before the request; both callback paths stop it. The reqData part is params
     * serialized to JSON, for example {"outside_no":"…","timestamp":1700000000000}.
     */
    fun getVinData(image: String) {

        v?.showLoading()
        val params = JsonObject()
        params.addProperty("outside_no", GarvoRixMax.outside_no)
        params.addProperty("timestamp", System.currentTimeMillis())

        var build = HttpClientUtils().post(
            Api.API_BASE_URL_2 + "gauss/api/vin_code_ocr_sdk.json"
        )
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName", "vin_code_ocr_sdk")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(params))
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                // Every transport failure is reported with the fixed code "500" and a fixed
                // message; the error text s is not passed on.
                override fun onError(s: String?) {
                    v?.stopLoading()
                    v?.onErrorData("500", "服务器异常...")
                }

                override fun onSuccess(s: String?) {
                    v?.stopLoading()
                    // The success flag picks the branch: on success only data is re-serialized,
                    // for example {"code":"…"}, and passed to the view as a string; otherwise the
                    // server's error_code and message are forwarded.
                    val bean = Gson().fromJson(s, VinBean::class.java)
                    if (bean.success) {
                        v?.succerData(Gson().toJson(bean.data))
                    } else {
                        v?.onErrorData(bean.error_code, bean.message)
                    }
                }
            }).build()
        v?.addNetCall(build)
    }

    /**
     * Sends a request only when GarvoRixMax.token is non-empty; otherwise it shows a toast and
     * nothing else happens.
     */
    fun getModel(modelId: String) {

        if (!TextUtils.isEmpty(GarvoRixMax.token)) {
            var build = HttpClientUtils().post(
                Api.API_BASE_URL_2 + "gauss/sdk/getModel.json"
            )
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode", modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(s: String?) {
                        var bean = Gson().fromJson(s, ModelBean::class.java)

                        // Gson returns null for a null body, so a missing body is ignored without
                        // feedback.
                        if (null != bean) {
                            if (bean.success) {
                                // When the helper reports a finished model through modelIsDone,
                                // the path and product code go to the view's modelHaveDone.
                                ModelDownLoadHelper(object :
                                    ModelDownLoadHelper.ModelStateListener {
                                    override fun modelIsDone(path: String?, productCode: String) {
                                        v?.modelHaveDone(path, productCode)
                                    }

                                }, v).handlerModelVersion(bean.data)
                            } else {
                                ToastUtils.Toast(v, bean.message)
                            }
                        }

                    }

                    override fun onError(s: String?) {
                        // The raw error text is shown as a toast.
                        ToastUtils.Toast(v, s)
                    }

                }).build()
            v?.addNetCall(build)
        } else {
            ToastUtils.Toast(v, "token不能为空")
        }
    }
}
