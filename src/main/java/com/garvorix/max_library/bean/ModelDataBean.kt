package com.garvorix.max_library.bean

/**
 * One model file: the product it serves, the file name the screens open it by, where to fetch it
 * and its version.
 */
data class ModelDataBean(
    val code: String = "",
    val name: String = "",
    val url: String = "",
    val version: String = ""
)
