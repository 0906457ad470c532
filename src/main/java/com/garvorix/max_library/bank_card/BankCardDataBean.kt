/*
 * Recognized card fields; imgPath stays mutable for attaching the local image path.
 */
package com.garvorix.max_library.bank_card

data class BankCardDataBean(
    val valid_date: String,
    val card_no: String,
    val bank_name: String,
    var imgPath: String
)
