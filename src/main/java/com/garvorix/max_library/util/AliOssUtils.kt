package com.garvorix.max_library.util

import com.garvorix.max_library.net.Api
import java.io.File

/**
 * Uploads the frames the models were unsure of to the sample store, under a folder per job.
 */
object AliOssUtils {
    fun upImgOssFile(file: File, dir: String, callBack: (Boolean) -> Unit) {
        HttpClientUtils().post(Api.API_BASE_URL_TEMP)
            .addParameter("key", "$dir/${System.currentTimeMillis()}_${file.name}")
            .addFile("file", file)
            .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(response: String?) {
                    callBack(true)
                }

                override fun onError(error: String?) {
                    callBack(false)
                }
            }).build()
    }
}
