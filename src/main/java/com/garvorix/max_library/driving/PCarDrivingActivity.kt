/*
 * Drives a vehicle-document OCR screen and its model downloads, reporting back to the attached
 * view v. getDrivingCar uploads an image as multipart form data together with a JSON request of
 * outside number and timestamp. On success it stamps the result with the image path and requested
 * type, then passes the result to the view as JSON. getModel fetches model information by product
 * code and hands it to ModelDownLoadHelper. Every callback rereads v, so nothing is reported when
 * no view is attached.
 */
package com.garvorix.max_library.driving

import android.text.TextUtils

import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.DrivingRestBean
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper

import com.google.gson.Gson

import java.io.File

import jmvp.utils.ToastUtils

class PCarDrivingActivity : BaseActivityP<CarDrivingActivity>() {
    /**
     * Shared by all download listeners this object creates and kept across getModel calls. The
     * first completion gives 1 and does nothing, while the second and each later one notifies the
     * view.
     */
    var successNumber: Int = 0


    fun getDrivingCar(filePath: String, type: String) {
        var v = this.v
        if (v != null) {
            v.showLoading()
        }
        // The request data carries the outside number, the current time in milliseconds as text,
        // and an empty third field.
        var dataBean = IdcardReqDataBean(
            GarvoRixMax.outside_no,
            System.currentTimeMillis().toString(), ""
        )
        HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/vehicle_ocr_sdk.json")
            .setHead("token", GarvoRixMax.token)
            .setHead("Content-Type", "multipart/form-data")
            .addFile("image", File(filePath))
            .addParameter("reqData", Gson().toJson(dataBean))
            .addParameter("serviceName", "vehicle_ocr_sdk")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("type", type)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                // The loading indicator is stopped before the message is shown; with no view
                // attached the error is dropped.
                override fun onError(errorMsg: String) {
                    var activity = v
                    if (activity != null) {
                        activity.stopLoading()
                        activity.onErrorMsg(errorMsg)
                    }
                }

                override fun onSuccess(json: String) {
                    var activity = v
                    if (activity != null) {
                        // Loading is stopped before parsing, so the indicator is already cleared
                        // even if the reply fails to parse.
                        activity.stopLoading()
                    }
                    var drivingRestBean = Gson().fromJson(json, DrivingRestBean::class.java)
                    if (drivingRestBean.success) {
                        // Writing the path and type into the parsed data lets the view match the
                        // result to its source image and request type.
                        drivingRestBean.data.imgPath = filePath
                        drivingRestBean.data.config_str = type
                        var activity = v
                        if (activity != null) {
                            var _data = Gson().toJson(drivingRestBean.data)
                            activity.onSuccerData(_data)
                        }
                    } else {
                        // A reply with success false surfaces the server's own message to the
                        // view.
                        var activity = v
                        if (activity != null) {
                            activity.onErrorMsg(drivingRestBean.message)
                        }
                    }
                }
            }).build()
    }


    fun getModel(modelId: String) {
        // With a null or empty token, no request is sent and only a toast is shown.
        if (!TextUtils.isEmpty(GarvoRixMax.token)) {
            var build = HttpClientUtils()
                .post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode", modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onError(s: String) {
                        ToastUtils.Toast(v, s)
                    }

                    override fun onSuccess(s: String) {
                        var gsonHelper = Gson()
                        var gsonBean = gsonHelper.fromJson(s, ModelBean::class.java)
                        // Gson yields null for an empty body, so such a reply is silently ignored.
                        gsonBean?.let {
                            if (it.success) {
                                ModelDownLoadHelper(
                                    object :
                                        ModelDownLoadHelper.ModelStateListener {
                                        override fun modelIsDone(modelPath: String?, code: String) {
                                            // Counts every completion reported by a helper,
                                            // whatever its code value.
                                            successNumber++
                                            if (successNumber >= 2) {//下载完成回调MVP回调
                                                var mView = v
                                                mView?.modelHaveDone()
                                            }
                                        }
                                    },
                                    v
                                ).handlerModelVersion(it.data)
                            } else {
                                ToastUtils.Toast(v, it.message)
                            }
                        }

                    }
                })
                .build()
            var view = v
            // The built call is registered with the view only when a view is attached.
            view?.addNetCall(build)
        } else {
            ToastUtils.Toast(v, "token不能为空")
        }
    }
}
