/*
 * Holds an OCR reply with exactly the same fields and types as CarOcrResult.
 */
package com.garvorix.max_library.carverify

data class CarOcrResultBean(
    val data: Any,
    val success : Boolean,
    val message: String,
    val error_code : Int,
    val page: String,
)
