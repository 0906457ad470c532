/*
 * Presenter that makes the scan's two network calls through HttpClientUtils. One fetches the model
 * list for a product code; the other posts a captured image for recognition. Results reach the
 * view through v?, so a reply that arrives after detachV is dropped. Each built call is handed to
 * the view with addNetCall.
 */
package com.garvorix.max_library.carverify

import android.text.TextUtils
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper
import com.google.gson.Gson
import java.io.File
import jmvp.utils.ToastUtils

/**
 * Presenter for CarIdScanActivity: the registration certificate model, then the OCR of a capture.
 */
class PCarIdScan : BaseActivityP<CarIdScanActivity>() {

    fun getModel(modelId: String) {
        // Without a token no request is made, and the user only sees a toast.
        if (TextUtils.isEmpty(GarvoRixMax.token)) {
            ToastUtils.Toast(v, "token不能为空")
            return
        }
        val build = HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
            .setHead("token", GarvoRixMax.token)
            .addParameter("productCode", modelId)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(response: String?) {
                    // Gson returns null for an empty body, which ends the callback without any
                    // message.
                    val bean = Gson().fromJson(response, ModelBean::class.java) ?: return
                    if (bean.success) {
                        // ModelDownLoadHelper receives the model list and reports a ready file
                        // through modelIsDone, which passes it to the view's modelHaveDone.
                        ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener {
                            override fun modelIsDone(path: String?, code: String) {
                                v?.modelHaveDone(path, code)
                            }
                        }, v).handlerModelVersion(bean.data)
                    } else {
                        ToastUtils.Toast(v, bean.message)
                    }
                }

                override fun onError(error: String?) {
                    ToastUtils.Toast(v, error)
                }
            }).build()
        v?.addNetCall(build)
    }

    /**
     * Sends the capture to the OCR service; its data is the recognised page, handed to the view.
     */
    fun getOcrNo(serviceName: String, platformNo: String, image: File, type: String) {
        // The request's time field is the current time in milliseconds as a string, and the third
        // field is empty.
        val reqData = IdcardReqDataBean(GarvoRixMax.outside_no, System.currentTimeMillis().toString(), "")
        // The path comes from the service name, so a service x gives gauss/api/x.json under
        // API_BASE_URL_2.
        val build = HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/$serviceName.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", image)
            .addParameter("serviceName", serviceName)
            .addParameter("platformNo", platformNo)
            .addParameter("reqData", Gson().toJson(reqData))
            .addParameter("type", type)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(response: String?) {
                    val bean = Gson().fromJson(response, CarOcrResult::class.java)
                    if (bean.success) {
                        // data is written back to JSON and read again as Data, turning whatever
                        // type Gson gave it into the Data class.
                        v?.queryResultSuccess(Gson().fromJson(Gson().toJson(bean.data), Data::class.java))
                    } else {
                        // The numeric or other error code is passed on as a string.
                        v?.onOcrError(bean.error_code.toString(), bean.message)
                    }
                }

                override fun onError(error: String?) {
                    // Any transport failure becomes code 500 with a fixed message, and the error
                    // text itself is not passed on.
                    v?.onOcrError("500", "服务器异常...")
                }
            }).build()
        v?.addNetCall(build)
    }
}
