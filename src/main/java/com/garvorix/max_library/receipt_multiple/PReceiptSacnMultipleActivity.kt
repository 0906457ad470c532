/*
 * Drives a three-stage receipt pipeline for the screen held in v. getkData uploads the image for
 * recognition, and succerCheck unwraps the response and passes the recognized invoice JSON to
 * getReceiptType. That method sends the first invoice's fields for verification, and upReceipt
 * then posts those fields with the verification state to a separate upload service. Each stage
 * either hands its JSON to the next or reports back through v.successData, so the view gets one
 * result per image from this chain. getModel is independent: it fetches template info and lets
 * ModelDownLoadHelper report a ready template path to the view.
 */
package com.garvorix.max_library.receipt_multiple

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.ModelDownLoadHelper

import java.io.File

import jmvp.utils.ToastUtils

import org.json.JSONObject

/**
 * Presenter for multi-receipt scanning, chaining recognition, verification and result upload.
 * Every outcome ends in successData with the image path. The code field marks where it stopped:
 * 201 at recognition, 202 at verification, 203 at upload.
 */
class PReceiptSacnMultipleActivity : BaseActivityP<ReceiptSacnMultipleActivity>() {
    val TAG = "PReceiptSacnActivity"
    /**
     * 获取模板下载模板
     */
    fun  getModel(modelId:String){

        // The token check runs before any request is built; with an empty token only a toast is
        // shown and nothing is sent or registered.
        if (!TextUtils.isEmpty(GarvoRixMax.token)){
            val build = HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode",modelId)
                .setCallBack(object :HttpClientUtils.OnRequestCallBack{
                    override fun onError(s: String?) {
                        ToastUtils.Toast(v,s)
                    }

                    override fun onSuccess(json: String?) {
                        // Gson yields null for an empty body, in which case the let block is
                        // skipped and the user gets no feedback.
                        val modelBean = Gson().fromJson(json, ModelBean::class.java)
                        modelBean?.let {
                            if (it.success){
                                val data=modelBean.data
                                // The helper receives the template data and reports through
                                // modelIsDone; the path is forwarded to the view unchanged, and
                                // the code argument is only logged.
                                ModelDownLoadHelper(object :ModelDownLoadHelper.ModelStateListener{
                                    override fun modelIsDone(path: String?, code: String) {
                                        LogUtil.e(TAG,"发票模型下载成功 path="+path +" code="+code)
                                        v?.modelHaveDone(path)

                                    }
                                },v).handlerModelVersion(data)

                            }else{
                                ToastUtils.Toast(v,modelBean.message)
                            }
                        }
                    }

                }).build()
            // Registering with the view lets the screen track this request, as is done for the
            // recognition and verification calls.
            v?.addNetCall(build)
        }else{
            ToastUtils.Toast(v,"token不能为空")
        }
    }

    /**
     * 第一步上传小票地址 获取小票种类参数
     */

    fun getkData(image: String) {

        // reqData is a JSON string carrying the external order number and the current time in
        // milliseconds.
        val params = JsonObject()
        params.addProperty("outside_no", GarvoRixMax.outside_no)
        params.addProperty("timestamp", System.currentTimeMillis())
        val callBack = object : HttpClientUtils.OnRequestCallBack {
            // A transport failure at recognition produces the same 201 shape as a server-side
            // refusal, so the view handles both alike.
            override fun onError(json: String?) {
                val s = JSONObject()
                s.put("errorMesager", "识别服务器异常")
                s.put("code", 201)
                v?.successData(image, s.toString())
            }

            override fun onSuccess(json: String?) {
                succerCheck(image, json)
            }

        }
        // The multipart body holds the image file plus the serviceName, platformNo and reqData
        // fields, with the shared token as a header.
        val build = HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/multiple_invoice_sdk.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName", "multiple_invoice")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(params))
            .setCallBack(callBack).build()
        v.addNetCall(build)
    }

    private fun succerCheck(imagePath: String, json: String?) {
        LogUtil.e("第一步识别接口", json)
        val s = JSONObject(json)
        // A false or absent success flag counts as failure, since optBoolean defaults to false.
        if (!s.optBoolean("success")) {
            val str = JSONObject()
            str.put("errorMesager", s.optString("message"))
            str.put("code", 201)
            v?.successData(imagePath, str.toString())
        } else {
            // Even with success true, a non-empty data.msg is treated as a recognition failure,
            // reported as 201, and the chain stops.
            if (s.optJSONObject("data").optString("msg").isNotEmpty()) {
                val msg = s.optJSONObject("data").optString("msg")
                val str = JSONObject()
                str.put("errorMesager", msg)
                str.put("code", 201)
                v?.successData(imagePath, str.toString())
                return
            }
            // The recognition payload may be nested under data.res or be data itself; either way
            // the next step expects an object with a result array.
            val res = s.optJSONObject("data").optJSONObject("res")
            val data = s.optJSONObject("data")
            if (res != null) {
                getReceiptType(imagePath, res.toString())
            } else {
                //没有 res 时使用整个 data
                getReceiptType(imagePath, data.toString())
            }
        }
    }

    /**
     * 第二步上传参数去校验是否一致
     */

    fun getReceiptType(imgPath: String, jsonData: String) {
        LogUtil.e("第二步核验接口", "$jsonData")
        var type: String
        var number: String
        var code: String
        var second: String
        var total: String = ""

        val jsonObjectResult = JSONObject(jsonData)
        val array = jsonObjectResult.optJSONArray("result")
        // A missing or empty result is reported as a 201 failure, like the other recognition
        // failures.
        if (array == null || array.length() == 0) {
            val str = JSONObject()
            str.put("errorMesager", "未发现发票")
            str.put("code", 201)
            v?.successData(imgPath, str.toString())
            return
        }
        // Only the first recognized invoice is verified and uploaded, even when result holds
        // several.
        val jsonObjectInvoice = array.get(0) as JSONObject
        type = jsonObjectInvoice.optString("type")
        number = jsonObjectInvoice.optJSONObject("details").optString("number")
        code = jsonObjectInvoice.optJSONObject("details").optString("code")
        second = jsonObjectInvoice.optJSONObject("details").optString("check_code")
        // Only the last six characters of the check code are sent; for example, a 20-character
        // code keeps characters 15 to 20, and shorter codes are sent whole.
        if (second.length > 6) {
            second = second.substring(second.length - 6)
        }
        var typeStr = ""
        // Recognizer type codes are translated to the verification service's type strings. Only
        // 10100, 10104 and 10105 supply a total (pretax_amount for the first two, total for
        // 10105), so other types send an empty total. Unmatched types leave typeStr empty.
        when (type) {
            "10100" -> {
                total = jsonObjectInvoice.optJSONObject("details").optString("pretax_amount")
                typeStr = "01"
            }
            "10101" -> {
                typeStr = "04"
            }
            "10102" -> {
                typeStr = "10"
            }
            "10103" -> {
                typeStr = "11"
            }
            "10104" -> {
                total = jsonObjectInvoice.optJSONObject("details").optString("pretax_amount")
                typeStr = "03"
            }
            "10105" -> {
                typeStr = "03"
                total = jsonObjectInvoice.optJSONObject("details").optString("total")
            }
            else -> {
            }
        }
        //开票日期处理
        var createDate = jsonObjectInvoice.optJSONObject("details").optString("date")
        // Removing the year, month and day markers leaves only the date digits joined together,
        // which is the form sent as createDate.
        if (createDate.isNotEmpty()) {
            createDate = createDate.replace("年", "")
            createDate = createDate.replace("月", "")
            createDate = createDate.replace("日", "")
        }

        //上传到服务器校验
        val reqObject = JSONObject()
        reqObject.put("type", typeStr)
        reqObject.put("no", number)
        reqObject.put("code", code)
        reqObject.put("codeLast6", second)
        reqObject.put("total", total)
        reqObject.put("createDate", createDate)//开票日期
        reqObject.put("outside_no", GarvoRixMax.outside_no)
        reqObject.put("timestamp", System.currentTimeMillis())

        LogUtil.d("发票核验参数", "${reqObject.toString()}")
        val build = HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/invoice_verify_sdk.json")
            .setHead("token", GarvoRixMax.token)
            .addParameter("serviceName", "invoice_verify")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", "${reqObject.toString()}")
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                // On a verification transport failure, the recognition JSON itself is returned,
                // tagged with imgPath, code 202 and a state message, and no upload is attempted.
                override fun onError(errorMsg: String) {
                    jsonObjectResult.put("imgPath", imgPath)
                    jsonObjectResult.put("code", 202)
                    jsonObjectResult.put("chaeck_receipt_state", "核验服务器异常")
                    v?.successData(imgPath, jsonObjectResult.toString())
                }

                // Both a verified and a mismatched response continue to upload. Only
                // chaeck_receipt_state differs, holding either the fixed agreement text or the
                // server's message.
                override fun onSuccess(json: String) {
                    //请求成功
                    jsonObjectResult.put("imgPath", imgPath)
                    val s = JSONObject(json)
                    if (s.optBoolean("success")) {
                        jsonObjectResult.put("chaeck_receipt_state", "核验一致")
                        upReceipt(imgPath, jsonObjectResult.toString())
                    } else {
                        jsonObjectResult.put("chaeck_receipt_state", s.optString("message"))
                        upReceipt(imgPath, jsonObjectResult.toString())
                    }
                }

            }).build()
        // Registered like the recognition call, so closing the screen cancels it before upReceipt
        // reads the view.
        v?.addNetCall(build)
    }

    /**
     * 第3步 上传识别到的内容到接口去识别或记录识别结果
     */
    fun upReceipt(imagePath: String, jsonData: String) {
        LogUtil.e("第三步上传接口", jsonData)
        // jsonData is the recognition object from getReceiptType with imgPath and
        // chaeck_receipt_state added, so it still holds the result array read here.
        val fromJson = Gson().fromJson(jsonData, ReceiptMultipleResultBean::class.java)
        val result = fromJson.result
        // On the path from getReceiptType the list is non-empty, since that method returns early
        // when result is missing or empty.
        val resultItem = result[0]
        val details = resultItem.details
        val type = resultItem.type
        val number = details.number
        val code = details.code
        val checkCode = details.check_code
        var second = ""
        var total = ""
        // Unlike the verification step, a check code of exactly six characters is kept here, and
        // one shorter than six is dropped rather than sent whole.
        if (checkCode != null && checkCode.length >= 6) {
            second = checkCode.substring(checkCode.length - 6)
        }
        var typeStr = "未知"
        // This mapping differs from getReceiptType's: 10104 and 10105 get distinct strings 031 and
        // 032, every listed type supplies a total, and an unlisted type is sent as 未知 with no
        // total.
        when (type) {
            "10100" -> {
                typeStr = "01"
                total = details.pretax_amount
            }
            "10101" -> {
                typeStr = "04"
                total = details.pretax_amount
            }
            "10102" -> {
                typeStr = "10"
                total = details.pretax_amount
            }
            "10103" -> {
                typeStr = "11"
                total = details.pretax_amount
            }
            "10104" -> {
                typeStr = "031"
                total = details.pretax_amount
            }
            "10105" -> {
                typeStr = "032"
                total = details.total
            }
            else -> {
            }
        }
        val requestBeanMap = HashMap<String, Any>()
        requestBeanMap["no"] = number                    //发票号
        requestBeanMap["code"] = code                     //发票代码
        requestBeanMap["type"] = typeStr                  //发票类型
        // Optional fields are omitted rather than sent as empty strings.
        if (second.isNotEmpty()) {
            //只有识别到才赋值
            requestBeanMap["codeLast6"] = second          //安全校验码后6位
        }
        if (total.isNotEmpty()) {
            requestBeanMap["total"] = total
        }
        // invoiceTime is the date as recognized, without the marker removal done for verification.
        requestBeanMap["invoiceTime"] = details.date                //开票日期
        requestBeanMap["outsideNo"] = GarvoRixMax.outside_no             //外部唯一订单号
        requestBeanMap["totalPriceTax"] = details.total             //小票总金额

        // This service authenticates with the view's invoiceToken and invoiceDeviceId instead of
        // GarvoRixMax.token.
        HttpClientUtils().post("https://invoice-api.example/invoice/app/verify/upload_verify_result.json")
            .setHead("token", v.invoiceToken)
            .setHead("device_id", v.invoiceDeviceId)
            .addParameter(requestBeanMap)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                // Failures set code 203 and the message on the parsed bean, which is serialised
                // back together with the verification state it already carries.
                override fun onError(s: String?) {
                    fromJson.code = 203
                    fromJson.errorMrsage = s.toString()
                    v?.successData(imagePath, Gson().toJson(fromJson))
                }

                override fun onSuccess(json: String?) {
                    val resultJson = JSONObject(json)
                    // The service's code is compared as the string "200". On a match its data is
                    // stored as upLoadId, and code is left as parsed from the recognition JSON.
                    if (resultJson.optString("code") == "200") {
                        val data = resultJson.optString("data")
                        fromJson.upLoadId = data
                        v?.successData(imagePath, Gson().toJson(fromJson))
                    } else {
                        fromJson.code = 203
                        fromJson.errorMrsage = resultJson.optString("message")
                        v?.successData(imagePath, Gson().toJson(fromJson))
                    }
                }

            }).build()

    }

}
