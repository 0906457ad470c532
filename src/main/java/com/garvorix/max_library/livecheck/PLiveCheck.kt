/*
 * Presenter for the liveness-check screen that sends three kinds of requests and reports each
 * result back to the view v. getModel fetches model information and starts downloads,
 * deductionFace sends a signed charging request for a detection, and realAuth checks a face image
 * against an ID number and a name. All three share the values held in GarvoRixMax (token,
 * platformNo, outside_no), so these must be set before any call. Each request is built with the
 * HttpClientUtils builder, and its callbacks answer through methods on v.
 */
package com.garvorix.max_library.livecheck

import android.graphics.Bitmap
import android.text.TextUtils
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.bean.ModelBean
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.HttpClientUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.ModelDownLoadHelper
import com.garvorix.max_library.util.RSAUtil
import com.google.gson.Gson
import java.text.SimpleDateFormat
import jmvp.utils.ToastUtils

class PLiveCheck : BaseActivityP<LiveCheckActivity>() {

    val TAG = "PLiveCheck"

    /**
     * Looks up the models for a product code and passes the returned data to ModelDownLoadHelper,
     * which downloads them and reports each finished model.
     */
    fun getModel(modelId: String) {
        // With an empty token no request is made and only a toast is shown.
        if (!TextUtils.isEmpty(GarvoRixMax.token)) {
            val call =
                HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/sdk/getModel.json")
                    .setHead("token", GarvoRixMax.token)
                    .addParameter("productCode", modelId)
                    .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                        override fun onSuccess(response: String?) {
                            // If Gson gets an empty response it returns null, and then nothing is
                            // reported to the view.
                            val beanParam = Gson().fromJson(response, ModelBean::class.java)
                            if (beanParam != null) {
                                if (beanParam.success) {
                                    val data_bean = beanParam.data
                                    // both models have to finish downloading before the activity is notified
                                    var successNumber = 0
                                    // The listener counts completions in a captured local
                                    // variable. After the first modelIsDone the count is 1. After
                                    // the second it is 2, which passes the check and calls
                                    // modelHaveDone.
                                    ModelDownLoadHelper(object : ModelDownLoadHelper.ModelStateListener {
                                            override fun modelIsDone(
                                                path: String?,
                                                code: String
                                            ) {
                                                LogUtil.e(TAG, "模型下载成功 path=${path} code=${code}")
                                                successNumber = successNumber + 1
                                                if (successNumber >= 2) {
                                                    v?.modelHaveDone()
                                                }

                                            }
                                        }, v).handlerModelVersion(data_bean)
                                } else {
                                    ToastUtils.Toast(v, beanParam.message)
                                }
                            }
                        }

                        override fun onError(error: String?) {
                            ToastUtils.Toast(v, error)
                        }

                    }).build()
            // Registers the built call with the view, which now holds the in-flight request.
            v?.addNetCall(call)
        } else {
            ToastUtils.Toast(v, "token不能为空")
        }

    }

    /**
     * Charges for one liveness detection, then passes the same bitmap on to the view, together
     * with the raw response on success or the error text on failure.
     */
    fun deductionFace(image: Bitmap) {
        val url = Api.API_BASE_URL_2 + "gauss/sdk/ios_android_charging.json"
        val now = System.currentTimeMillis()
        // Uses second precision. This single formatted value is both signed and sent as startTime,
        // so the two always match.
        val format = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(now)
        // The signed text is platformNo, then the type string, then the timestamp, joined with no
        // separators. It must stay in step with the platformNo, type and startTime parameters sent
        // below.
        val sign_hou = GarvoRixMax.platformNo + "live_detection_sdk" + format
        LogUtil.e("扣费接口", sign_hou)
        val sign = RSAUtil.getSignByRespData(
            "RSA_PRIVATE_KEY_PLACEHOLDER",
            sign_hou
        )

        HttpClientUtils().post(url)
            .setHead("token", GarvoRixMax.token)
            .addParameter("outSideNo", GarvoRixMax.outside_no)
            .addParameter("platformNo", GarvoRixMax.platformNo)
            .addParameter("startTime", format)
            .addParameter("sign", sign)
            .addParameter("type", "live_detection_sdk")
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(response: String?) {
                    // The response is force-unwrapped, so a null body throws here.
                    v?.deductionSuccess(image, response!!)
                }

                override fun onError(error: String?) {
                    LogUtil.e("扣费失败", error)
                    // A null error is passed on as an empty string.
                    v?.deductionError(error ?: "")
                }

            })
            .build()
    }

    /**
     * 身份验证
     * @param image 活体识别的人脸
     * @param idCard 身份证号
     * @param name 姓名
     */
    fun realAuth(image: Bitmap, idCard: String, name: String) {
        // Loading is shown before the request and stopped in both callbacks.
        v.showLoading()
        // The image is sent Base64-encoded inside a JSON body, together with the current
        // millisecond time as a string.
        val bean = AuthReqDataBean(
            GarvoRixMax.outside_no,
            System.currentTimeMillis().toString(),
            BitmapUtils.bitmapToBase64(image),
            idCard,
            name
        )
        val requestBean = Gson().toJson(bean)
        LogUtil.i("身份验证", "身份验证的参数为${requestBean}")
        val post =
            HttpClientUtils().post(Api.API_BASE_URL_2 + "gauss/api/real_auth_sdk.json")
                .setHead("token", GarvoRixMax.token)
                .addParameter("serviceName", "real_auth_sdk")
                .addParameter("platformNo", GarvoRixMax.platformNo)
                .addParameter("reqData", requestBean)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(response: String?) {
                        v.stopLoading()
                        val responseBean = Gson().fromJson(response, AuthResultBean::class.java)
                        if (responseBean != null) {
                            if (responseBean.success) {
                                val data = responseBean.data
                                // A code of "200" in the data means the face matched the ID. Any
                                // other code is passed to the view as a number.
                                if (data.code == "200") {
                                    v?.authSuccess(image)
                                } else {
                                    // toInt throws if the code is not numeric.
                                    v.idAndFaceError(data.code.toInt(),data.msg)
                                }
                            } else {
                                // When the request itself fails, code 0 is used together with the
                                // server message.
                                v.idAndFaceError(0,responseBean.message)
                            }
                        }
                    }

                    override fun onError(error: String?) {
                        // A network error only hides the loading indicator and does not notify the
                        // view of the failure.
                        v.stopLoading()
                    }

                })
                .build()
        v?.addNetCall(post)
    }
}
