/*
 * Presenter for the receipt scan screen: it sends network requests and reports the results to the
 * attached view v. getkData uploads an image for multiple-invoice recognition, getReceiptType
 * posts invoice fields for verification, and getModel fetches model info and hands it to
 * ModelDownLoadHelper. Every request sends GarvoRixMax.token as a header. The recognition and
 * verification calls also send platformNo and a reqData JSON holding outside_no and the current
 * millisecond timestamp. Their callbacks stop the loading indicator first, then call the view's
 * success or error method.
 */
package com.garvorix.max_library.receipt

import android.text.TextUtils
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.ModelDownLoadHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import jmvp.utils.ToastUtils
import org.json.JSONException
import org.json.JSONObject

class PReceiptSacnActivity : BaseActivityP<ReceiptSacnActivity>(){
    val TAG="PReceiptSacnActivity"
    /**
     * When success is true, a non-empty data.msg is treated as an error. Otherwise the view gets
     * data.res as a string if it exists, or else the whole data object. For example,
     * {success:true, data:{msg:"", res:{...}}} delivers only res. When success is false, the
     * top-level message goes to onErrorData.
     */
    private fun succerCheck(result: String) {
        val js=JSONObject(result)
        if(js.optBoolean("success")){
            //data中带有msg时按错误处理
            val dataMsg=js.optJSONObject("data").optString("msg")
            if(!TextUtils.isEmpty(dataMsg)){
                v?.onErrorData(js.optJSONObject("data").optString("msg"))
            }else{
                val resObj= js.optJSONObject("data").optJSONObject("res")
                val data= js.optJSONObject("data")
                if(resObj!=null){
                    v?.succerData(resObj.toString())
                }else{
                    v?.succerData(data.toString())
                }
            }
        }else{
            v?.onErrorData(js.optString("message"))
        }
    }

    /**
     * Uploads the file at the given path as the image part, and the response is routed through
     * succerCheck.
     */
    fun getkData(image: String) {
        v?.showLoading()
        val timestamp=System.currentTimeMillis()
        val gson=JsonObject()
        gson.addProperty("outside_no",GarvoRixMax.outside_no)
        gson.addProperty("timestamp",timestamp)

        val build = HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/multiple_invoice_sdk.json")
            .setHead("Content-Type", "multipart/form-data")
            .setHead("token", GarvoRixMax.token)
            .addFile("image", File(image))
            .addParameter("serviceName", "multiple_invoice")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", Gson().toJson(gson))
            .setCallBack(object : HttpClientUtils.OnRequestCallBack{
                override fun onSuccess(response: String?) {
                    // The loading indicator is stopped before routing, so it ends on both the
                    // success and the error path.
                    v?.stopLoading()
                    succerCheck(response!!)
                }

                override fun onError(result: String?) {
                    v?.stopLoading()
                    // The error text passed in is not used, and the view always receives the same
                    // fixed message.
                    v?.onErrorData("服务器出错...")
                }
            }).build()
            // The built call is registered with the view through addNetCall.
            v!!.addNetCall(build)

    }

    /**
     * Each invoice argument is put into reqData unchanged, together with outside_no and a
     * timestamp. put can throw JSONException, which the annotation declares.
     */
    @Throws(JSONException::class)
    fun getReceiptType(
        type: String,//发票种类
        no: String,//发票号码
        code: String,//发票代码
        codeLast6: String,//校验码后6位
        total: String,//发票总金额
        createDate: String//开票日期
        ){
        v?.showLoading()
        val reqData = JSONObject()
        reqData.put("type",type);
        reqData.put("no",no);
        reqData.put("code",code);
        reqData.put("codeLast6",codeLast6);

        reqData.put("total",total);
        reqData.put("createDate",createDate);
        reqData.put("outside_no",GarvoRixMax.outside_no);
        reqData.put("timestamp",System.currentTimeMillis());
        LogUtil.d("发票核验参数",reqData.toString())
        HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/invoice_verify_sdk.json")
            .setHead("token", GarvoRixMax.token)
            .addParameter("serviceName", "invoice_verify")
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("reqData", reqData.toString())
            .setCallBack(object : HttpClientUtils.OnRequestCallBack{
                override fun onSuccess(json: String) {
                    v?.stopLoading()
                    val jsonObject=JSONObject(json)

                    // A true success shows a fixed confirmation text. Otherwise the server's
                    // message goes to the same succerCheckReceipt, so a failed check still arrives
                    // through the success method. Only request errors reach errorCheckReceipt.
                    if(jsonObject.optBoolean("success")){
                        v?.succerCheckReceipt("核验一致")
                    }else{
                        v?.succerCheckReceipt(jsonObject.optString("message"))
                    }
                }

                override fun onError(errorMsg: String) {
                    v?.stopLoading()
                    v?.errorCheckReceipt(errorMsg)
                }
            })
            .build()
    }

    /**
     * The model descriptor for modelId is requested only when a token is set. With a null or empty
     * token, a toast is shown and nothing is sent.
     */
    fun getModel(modelId:String) {
        if (!TextUtils.isEmpty(GarvoRixMax.token)) {
            val mPost = HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("productCode", modelId)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(response: String?) {
                        // Gson returns null for an empty body, and in that case the callback ends
                        // without notifying the view.
                        val bean: ModelBean? = Gson().fromJson(response, ModelBean::class.java)
                        if(bean==null){
                            return
                        }
                        if (bean.success) {
                            val data = bean.data

                            //判断模型是否需要更新
                            ModelDownLoadHelper(object :
                                ModelDownLoadHelper.ModelStateListener {
                                override fun modelIsDone(path: String?, code: String) {
                                    LogUtil.e(TAG,"发票模型下载成功 path=${path} code=${code}")
                                    v?.modelHaveDone(path)
                                }
                            },v).handlerModelVersion(data)
                        } else {
                            // When success is false, the server message is shown as a toast.
                            ToastUtils.Toast(v, bean.message)
                        }
                    }

                    override fun onError(result: String?) {
                        // A request error shows the raw error text as a toast.
                        ToastUtils.Toast(v, result)
                    }
                })
                .build()
            v?.addNetCall(mPost)
        }else{
            ToastUtils.Toast(v,"token不能为空")
        }
    }

}
