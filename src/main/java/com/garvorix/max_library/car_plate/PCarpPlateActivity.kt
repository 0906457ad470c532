/*
 * Presenter for CarPlateActivity that recognizes licence plates through a remote OCR service and
 * fetches recognition models for a product code. getModel makes the same model lookup as the
 * driver presenter but forwards every modelIsDone callback to the view with its path and code,
 * without counting. getPlateData uploads the plate image as multipart form data authenticated with
 * GarvoRixMax.token. It turns the reply into either a JSON string of the plate data or an error
 * code and message for the view.
 */
package com.garvorix.max_library.car_plate

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.bean.ModelDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper
import java.io.File
import jmvp.utils.ToastUtils

class PCarpPlateActivity : BaseActivityP<CarPlateActivity>() {


    fun getModel(modelId: String) {
        // No request is made without a token; the view only gets a toast.
        if (!TextUtils.isEmpty(GarvoRixMax.token)) {
            val builde = HttpClientUtils()
                .post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode", modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onError(error: String?) {
                        ToastUtils.Toast(v, error)
                    }

                    override fun onSuccess(json: String?) {
                        val bean = Gson().fromJson(json, ModelBean::class.java)
                        // A null result from Gson, as for null or empty input, ends handling with
                        // no message.
                        if (bean == null) {
                            return
                        }
                        if (bean.success) {
                            val modelDataBeans: List<ModelDataBean> = bean.data
                            ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener {
                                override fun modelIsDone(path: String?, code: String) {
                                    v?.modelHaveDone(path, code)
                                }

                            }, v).handlerModelVersion(modelDataBeans)
                        } else {
                            ToastUtils.Toast(v, bean.message)
                        }
                    }
                }).build()

            v?.addNetCall(builde)
        } else {
            ToastUtils.Toast(v, "token不能为空")
        }
    }

    /**
     * Loading is shown here and stopped in both callbacks before the result is delivered.
     */
    fun getPlateData(image: String) {
        v?.showLoading()
        val bean = JsonObject()
        bean.addProperty("outside_no", GarvoRixMax.outside_no)
        // The timestamp is added as a JSON number of milliseconds.
        bean.addProperty("timestamp", System.currentTimeMillis())

        val request = HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/license_plate_ocr_sdk.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName", "license_plate_ocr_sdk")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(bean))
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                // The transport error text is discarded; the view always gets code 500 with a
                // fixed message.
                override fun onError(error: String?) {
                    v?.stopLoading()
                    v?.onErrorData("500", "服务器异常...")
                }

                override fun onSuccess(json: String?) {
                    v?.stopLoading()
                    val bean = Gson().fromJson(json, PlateBean::class.java)
                    // A reply with success false passes the server's error_code and message
                    // through.
                    if (!bean.success) {
                        v?.onErrorData(bean.error_code, bean.message)
                    } else {
                        // Only data, serialized as number and color, reaches the view on success.
                        v?.succerData(Gson().toJson(bean.data))
                    }
                }
            }).build()

        v.addNetCall(request)
    }

}
