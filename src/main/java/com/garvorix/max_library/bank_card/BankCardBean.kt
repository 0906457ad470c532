/*
 * Parsed bank card OCR response: card data, success flag and error fields.
 */
package com.garvorix.max_library.bank_card

data class BankCardBean(
    val `data`: BankCardDataBean,
    val outside_no: String,
    val success: Boolean,
    val message: String,
    val error_code: String
)
