/*
 * Ten string fields; imgPath alone is a var and defaults to empty, so it may be assigned after
 * construction.
 */
package com.garvorix.max_library.netlist_other

data class NetOtherResBean(
    val D: String,
    val M: String,
    val N: String,
    val PA: String,
    val PB: String,
    val PN: String,
    val RA: String,
    val RB: String,
    val RN: String,
    var imgPath: String = ""
)
