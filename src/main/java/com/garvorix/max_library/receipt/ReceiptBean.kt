package com.garvorix.max_library.receipt

/**
 * Carries a receipt response: payload, outside_no, success flag, error code, message.
 */
data class ReceiptBean(
    val data: ReceiptDataBean,
    val outside_no: String,
    val success: Boolean,
    val error_code: String,
    val message: String
)
