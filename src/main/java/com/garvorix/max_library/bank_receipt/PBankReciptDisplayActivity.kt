/*
 * Uploads an image, given as a Uri, to the bank-slip OCR endpoint as a multipart post and hands
 * the outcome to the attached view. getData shows loading, adds the token header and the form
 * fields, builds the call and registers it with the view. The callback stops loading before it
 * reports. A success needs both the outer success and data.flag to be true. Each view call goes
 * through getV()?, so it is skipped when no view is attached.
 */
package com.garvorix.max_library.bank_receipt

import android.net.Uri

import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils

import com.google.gson.Gson
import com.google.gson.JsonObject

class PBankReciptDisplayActivity: BaseActivityP<BankReciptDisplayActivity>() {

    fun getData(image: Uri){
        getV()?.showLoading()


        val url = "${Api.API_BASE_URL_2}gauss/api/bank_slips_ocr.json"
        val params = JsonObject()
        params.addProperty("outside_no", GarvoRixMax.outside_no)
        params.addProperty("timestamp", System.currentTimeMillis())


        // outside_no and timestamp travel only inside reqData, through Gson().toJson(params), not as
        // their own form fields.
        val build = HttpClientUtils().post(url)
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token",GarvoRixMax.gaussToken)
            .addFile("image", image)
            .addParameter("serviceName", "bank_slips_ocr")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(params))
            .setCallBack(object : HttpClientUtils.OnRequestCallBack{
                override fun onError(message: String) {
                    getV()?.stopLoading()
                    // Any transport error becomes the fixed code "500" with fixed text, and the
                    // callback's own message is not passed on.
                    getV()?.onErrorData("500","服务器出错...")
                }

                override fun onSuccess(json: String) {
                    getV()?.stopLoading()


                    val bean = Gson().fromJson(json, BankReciptBean::class.java)
                    // A false outer success reports error_code and message, while a false
                    // data.flag reports the inner code and msg instead.
                    if(!bean.success){
                        getV()?.onErrorData(bean.error_code,bean.message)
                    }else{
                        if(bean.data.flag){
                            getV()?.succerData(bean.data.res)
                        }else{
                            getV()?.onErrorData(bean.data.code,bean.data.msg)
                        }

                    }
                }
            })
            .build()
        // Kept by the view, if one is still attached, so it can be cancelled with the screen.
        getV()?.addNetCall(build)

    }
}
