/*
 * Receipt image path with a selection flag; isSelect has no default.
 */
package com.garvorix.max_library.bank_receipt

data class BankOcrReciptBean(
    var imgPath :String = "",
    var isSelect :Boolean
)
