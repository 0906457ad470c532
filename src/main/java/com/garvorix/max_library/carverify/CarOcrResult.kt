package com.garvorix.max_library.carverify

/**
 * 汽车ocr返回
 */
data class CarOcrResult(
    val data: Any,
    val success : Boolean,
    val message: String,
    val error_code : Int,
    val page: String,
)
