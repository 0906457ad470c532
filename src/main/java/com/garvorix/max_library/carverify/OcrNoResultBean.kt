/*
 * Mirrors a service reply with a success flag, message, error code, outside number and a plain
 * string data field.
 */
package com.garvorix.max_library.carverify

data class OcrNoResultBean(
    val data: String,
    val outside_no: String,
    val success: Boolean,
    val message: String,
    val error_code: String
) {
    /**
     * Renders all five fields, quoting the string ones.
     */
    override fun toString(): String {
        return "OcrNoResult(`data`='$data', outside_no='$outside_no', success=$success, message='$message', error_code='$error_code')"
    }
}
