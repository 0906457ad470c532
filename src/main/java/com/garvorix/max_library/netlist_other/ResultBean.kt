/*
 * Result with details, extra, an integer orientation, an integer region list and a type string.
 */
package com.garvorix.max_library.netlist_other

data class ResultBean(
    val details: DetailsBean,
    val extra: ExtraBean,
    val orientation: Int,
    val region: List<Int>,
    val type: String
)
