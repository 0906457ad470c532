/*
 * Carries one image's recognition result, whose shape varies by page, with its code, index and
 * file path.
 */
package com.garvorix.max_library.carverify

data class DataBean(
    var code: String /*描述:返回码*/,
    var num: Int/*描述:图片序号*/,
    var page: String /*描述:识别到的页面类型*/,
    var res: Any /*描述:识别结果。不同的证件,不同的页面,返回的数据结构不一致。*/,
    var imgPath: String,
    var msg: String = ""
)
