/*
 * Uploads a business license image for OCR and passes the result to the attached view. getCardData
 * shows loading and posts a multipart request with a token header, platform number, serialized
 * request data and the image file. The callback stops loading, then either hands the recognized
 * fields back as JSON, tagged with the local image path, or reports an error message.
 */
package com.garvorix.max_library.business_license

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import java.io.File

class PBusinessLicenseActivity:BaseActivityP<BusinessLicenseActivity>(){


    fun getCardData(imgPath:String) {
        // The view may be gone, here or when the response arrives, so every call uses ?.
        v?.showLoading()
        val url = Api.API_BASE_URL_2 + "gauss/api/bizlicense_ocr.json"

        // Reuses the ID-card request bean: outside number, current time in milliseconds as a
        // string, and an empty string.
        val bean = IdcardReqDataBean(
            GarvoRixMax.outside_no,
            System.currentTimeMillis().toString(),
            ""
        )
        HttpClientUtils().post(url)
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.gaussToken)
            .addParameter("serviceName", "bizlicense_ocr")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(bean))
            .addFile("image", File(imgPath))
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.onErrorMsg(errorMsg)
                }

                override fun onSuccess(json: String) {
                    v?.stopLoading()
                    v?.stopLoading()
                    val bean =
                        Gson().fromJson<BusinessLicenseBean>(
                            json,
                            BusinessLicenseBean::class.java
                        )

                    if (bean.success) {
                        // Replaces whatever Gson parsed for imgPath with the local file path
                        // before the data is re-serialized for the view.
                        bean.data.imgPath=imgPath
                        v?.onSuccerData(Gson().toJson(bean.data))
                    } else {
                        v?.onErrorMsg(bean.message)
                    }
                }
            }).build()
    }

}
