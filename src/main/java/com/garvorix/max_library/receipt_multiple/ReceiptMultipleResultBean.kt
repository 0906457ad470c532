package com.garvorix.max_library.receipt_multiple

import com.garvorix.max_library.netlist_other.ResultBean

/**
 * One recognised invoice, with the state of its upload: code 201 to 203 on failure, with the message,
 * and the id the verification service gave it.
 */
data class ReceiptMultipleResultBean(
    val result: List<ResultBean>,
    var code: Int = 0,
    var errorMrsage: String = "",
    var upLoadId: String = ""
)
