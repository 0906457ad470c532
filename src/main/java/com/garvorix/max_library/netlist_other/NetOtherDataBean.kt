/*
 * Data payload with a flag and a BankResBean res; msg and code default to empty strings.
 */
package com.garvorix.max_library.netlist_other

import com.garvorix.max_library.bank_receipt.BankResBean

data class NetOtherDataBean(
    val flag: Boolean,
    val res: BankResBean,
    val msg: String = "",
    val code:String=""
)
