/*
 * Uploads a certificate photo for OCR and reports the outcome to the attached
 * CarCertificateActivity view. getCardData builds a multipart request from GarvoRixMax settings.
 * Its callback parses the reply into CarCertificateBean and hands the view either JSON or an error
 * message.
 */
package com.garvorix.max_library.car_certificate

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import java.io.File

class PCarCertificateActivity : BaseActivityP<CarCertificateActivity>() {

    fun getCardData(imgPath: String) {

        v.showLoading()
        val url = Api.API_BASE_URL_2 + "gauss/api/vehicle_certificate_ocr.json"
        // Reuses the ID-card request bean with outside_no, the current time in milliseconds as
        // text, and an empty third value, serialized into reqData.
        val bizReq =
            IdcardReqDataBean(GarvoRixMax.outside_no, System.currentTimeMillis().toString(), "")
        val reqData = Gson().toJson(bizReq)

        val file = File(imgPath)

        // build() sends the request, and both callbacks stop the loading state that was shown
        // before it.
        HttpClientUtils()
            .post(url)
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.gaussToken)
            .addFile("image", file)
            .addParameter("reqData", reqData)
            .addParameter("serviceName", "vehicle_certificate_ocr")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.onErrorMsg(errorMsg)
                }

                override fun onSuccess(json: String) {
                    v?.stopLoading()
                    v?.stopLoading()
                    // When success is false, the message goes to onErrorMsg; otherwise the data
                    // carries imgPath, so the view gets the fields and the local image location.
                    val bean = Gson().fromJson(json, CarCertificateBean::class.java)
                    if (bean.success) {
                        bean.data.imgPath = imgPath
                        v?.onSuccerData(Gson().toJson(bean.data))
                    } else {
                        v?.onErrorMsg(bean.message)
                    }
                }

            })
            .build()
    }
}
