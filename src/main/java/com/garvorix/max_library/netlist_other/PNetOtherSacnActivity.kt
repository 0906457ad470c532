/*
 * Uploads an image file as a multipart POST and routes the JSON reply to v. getkData shows
 * loading, then builds the request with the token header, serviceName, platformNo and a JSON
 * reqData, and passes the built call to v.addNetCall. Both callbacks stop loading first. onError
 * reports a fixed message. onSuccess hands the body to succerCheck, which chooses between
 * v.onErrorData and v.succerData.
 */
package com.garvorix.max_library.netlist_other

import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.HttpClientUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import org.json.JSONObject

internal class PNetOtherSacnActivity : BaseActivityP<NetOtherSacnActivity>() {
    private fun succerCheck(json: String) {
        val json = JSONObject(json)
        // As in PReceiptSacnActivity: an unsuccessful answer goes to onErrorData, a recognised picture goes on.
        if (!json.optBoolean("success")) {
            v?.onErrorData(json.optString("message"))
        } else {
            // A non-empty data.msg counts as an error even when success is true, so the message is
            // reported instead of a result.
            val optString = json.optJSONObject("data").optString("msg")
            if (!optString.isNullOrEmpty()) {
                val msg = json.optJSONObject("data").optString("msg")
                v?.onErrorData(msg)
            } else {
                val jsonObject = json.optJSONObject("data").optJSONObject("res")
                val data = json.optJSONObject("data")
                // The code prefers data.res as the payload. When res is absent, the whole data
                // object is sent as text; for example, {"flag":true} is passed on unchanged.
                if (jsonObject!=null) {
                    v?.succerData(jsonObject.toString())
                }else{
                    v?.succerData(data.toString())
                }

            }
        }
    }

    fun getkData(url: String, serviceName: String, image: String) {
        v?.showLoading()
        // reqData carries outside_no and the current time in milliseconds, passed through Gson().toJson.
        val params = JsonObject()
        params.addProperty("outside_no", GarvoRixMax.outside_no)
        params.addProperty("timestamp", System.currentTimeMillis())
        val build = HttpClientUtils().post(url)
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.gaussToken)
            .addFile("image", File(image))
            .addParameter("serviceName", serviceName)
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(params))
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onError(s: String) {
                    v?.stopLoading()
                    v?.onErrorData("服务器出错...")
                }

                override fun onSuccess(s: String) {
                    v?.stopLoading()
                    succerCheck(s)
                }
            })
            .build()
        // The built call is registered with v, and results arrive only later through the callbacks
        // above.
        v!!.addNetCall(build)
    }
}
