/*
 * Business card recognition response; success decides between data and message.
 */
package com.garvorix.max_library.card

data class CardBean(
    val data: CardDataBean,
    val outside_no: String,
    val success: Boolean,
    val message:String,
    val error_code:String
)
