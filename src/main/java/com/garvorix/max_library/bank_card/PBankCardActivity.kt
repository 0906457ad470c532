/*
 * Posts a bank card photo as multipart form data to the bankcard OCR endpoint and relays the
 * outcome to its BankCardActivity view. getCardData shows loading first; the callback stops it,
 * parses the reply into BankCardBean and sends the view either the card data, re-serialized as
 * JSON, or the server message.
 */
package com.garvorix.max_library.bank_card

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.idcard.IdcardReqDataBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import java.io.File

public class PBankCardActivity:BaseActivityP<BankCardActivity>() {


    fun getCardData(imgPath: String){
        getV().showLoading()
        val url = Api.API_BASE_URL_2 + "gauss/api/bankcard_ocr.json"
        // Reuses the ID card request bean, filled with outside_no and the current time in
        // milliseconds as text.
        val data = IdcardReqDataBean(GarvoRixMax.outside_no, System.currentTimeMillis().toString(), "")
        val client = HttpClientUtils()
        client.post(url)
            .setHead("Content-Type","multipart/form-data")
            .setHead("token",GarvoRixMax.gaussToken)
            .addFile("image", File(imgPath))
            .addParameter("reqData", Gson().toJson(data))
            .addParameter("serviceName","bankcard_ocr")
            .addParameter("platformNo",GarvoRixMax.platformNo)
            .setCallBack(object :HttpClientUtils.OnRequestCallBack{
                // The error text from HttpClientUtils reaches the view unchanged once loading
                // stops.
                override fun onError(errorMsg: String) {
                    getV()?.stopLoading()
                    getV()?.onErrorMsg(errorMsg)
                }

                override fun onSuccess(json: String) {
                    getV()?.stopLoading()
                    getV()?.stopLoading()
                    val bean = Gson().fromJson(json, BankCardBean::class.java)
                    // Only a true success flag sends card data to onSuccerData; otherwise the
                    // server's message goes to onErrorMsg.
                    if (bean.success){
                        // attach the local image path before handing the result back
                        bean.data.imgPath = imgPath
                        getV()?.onSuccerData(Gson().toJson(bean.data))
                    }else{
                        getV()?.onErrorMsg(bean.message)
                    }
                }
            }).build()

    }
}
