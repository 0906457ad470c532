/*
 * Presenter for CarDriverActivity that sends a driving-licence image to a remote OCR service and
 * fetches recognition models for a product code. getDriverCar uploads the image file as multipart
 * form data and, on success, gives the view the recognized data as JSON with the local path and
 * type added. getModel requests the model list and passes it to ModelDownLoadHelper. Results go
 * back through the attached view v, reached with safe calls. successNumber is shared across
 * getModel calls and decides when the view hears that models are ready.
 */
package com.garvorix.max_library.car_driver

import android.text.TextUtils
import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.DriverRestBean
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.bean.ModelDataBean
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.ModelDownLoadHelper
import java.io.File
import jmvp.utils.ToastUtils

class PCarDriverActivity : BaseActivityP<CarDriverActivity>() {

    /**
     * Counts modelIsDone callbacks for the life of this presenter and is not reset in this class,
     * so with callbacks 1, 2 and 3 the view is notified on the second and again on the third.
     */
    var successNumber = 0

    /**
     * Shows loading, then posts the file at filePath; loading is stopped before either the parsed
     * data or an error message reaches the view.
     */
    fun getDriverCar(filePath: String, image: String, type: String) {
        v?.showLoading()
        // reqData carries outside_no and the current time in milliseconds as a string.
        val bean = IdcardReqDataBean(
            GarvoRixMax.outside_no,
            System.currentTimeMillis().toString(),
            ""
        )

        // This upload authenticates with gaussToken, while getModel uses GarvoRixMax.token.
        HttpClientUtils()
            .post(Api.API_BASE_URL_2 + "gauss/api/drivinglicence_ocr.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.gaussToken)
            .addFile("image", File(filePath))
            .addParameter("reqData", Gson().toJson(bean))
            .addParameter("serviceName", "drivinglicence_ocr")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("type", type)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.onErrorMsg(errorMsg)
                }

                override fun onSuccess(json: String) {
                    v?.stopLoading()
                    val bean = Gson().fromJson(json, DriverRestBean::class.java)
                    if (bean.success) {
                        // The service result is extended with the local image path and the
                        // requested type, so the JSON the view receives also identifies which file
                        // was read.
                        bean.data.imgPath = filePath
                        bean.data.type = type
                        v?.onSuccerData(Gson().toJson(bean.data))
                    } else {
                        v?.onErrorMsg(bean.message)
                    }
                }

            }).build()

    }

    /**
     * 获取模型
     */
    fun getModel(modelId: String) {
        // Without a token no request is sent and only a toast is shown.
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
                        // Gson returns null for null or empty input, and such a reply is dropped
                        // without any message.
                        if (bean == null) {
                            return
                        }
                        if (bean.success) {
                            val modelDataBeans: List<ModelDataBean> = bean.data
                            ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener {
                                override fun modelIsDone(path: String?, code: String) {
                                    successNumber++
                                    // both models must be ready before notifying the view
                                    if (successNumber >= 2) {
                                        v?.modelHaveDone()
                                    }
                                }

                            }, v).handlerModelVersion(modelDataBeans)
                        } else {
                            ToastUtils.Toast(v, bean.message)
                        }
                    }
                }).build()

            // The built request is handed to the view through addNetCall.
            v?.addNetCall(builde)
        } else {
            ToastUtils.Toast(v, "token不能为空")
        }
    }

}
