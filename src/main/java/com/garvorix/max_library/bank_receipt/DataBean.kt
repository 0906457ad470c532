/*
 * Pairs a flag with a result, plus optional msg and code strings.
 */
package com.garvorix.max_library.bank_receipt

data class DataBean(
    val flag: Boolean,
    val res: BankResBean,
    val msg : String ="",
    val code : String =""
)
