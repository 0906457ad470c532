/*
 * Presenter for the business card screen: getCardData uploads the image file as multipart form
 * data with serviceName, platformNo and a JSON reqData. On success it adds the local image path to
 * the parsed data and sends it to the view as JSON; on failure it sends an error message. The
 * token header comes from GarvoRixMax.gaussToken.
 */
package com.garvorix.max_library.card

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils

import java.io.File

class PCardActivity : BaseActivityP<CardActivity>() {

    fun getCardData(imgPath: String) {
        v.showLoading()

        var url = Api.API_BASE_URL_2 + "gauss/api/business_card_ocr_v2.json"

        // The request body reuses IdcardReqDataBean; the timestamp is the current time in
        // milliseconds, converted to a String.
        var reqDataBean = IdcardReqDataBean(
            GarvoRixMax.outside_no,
            System.currentTimeMillis().toString(),
            ""
        )


        HttpClientUtils().post(
            url
        )
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.gaussToken)
            .addFile("image", File(imgPath))
            .addParameter("reqData", Gson().toJson(reqDataBean))

            .addParameter("serviceName", "business_card_ocr_v2")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                // The transport error message is forwarded unchanged.
                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.onErrorMsg(errorMsg)
                }

                override fun onSuccess(json: String) {
                    v?.stopLoading()
                    v?.stopLoading()
                    var cardBean = Gson().fromJson(json, CardBean::class.java)

                    if (cardBean.success) {
                        // Sets imgPath before serializing, so the view gets the recognized fields
                        // plus the local file path, for example
                        // {"name":"…","imgPath":"/sdcard/x.jpg"}.
                        cardBean.data.imgPath = imgPath
                        v?.onSuccerData(Gson().toJson(cardBean.data))
                    } else {
                        // Only the server message is shown; error_code is not used here.
                        v?.onErrorMsg(cardBean.message)
                    }

                }

            })
            .build()
    }

}
