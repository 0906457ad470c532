package com.garvorix.max_library.netlist_other

/**
 * The fields of a recognised invoice; check_code is missing on some kinds.
 */
data class DetailsBean(
    val number: String,
    val code: String,
    val check_code: String?,
    val pretax_amount: String,
    val total: String,
    val date: String,
    val items: List<ItemBean>
)

/**
 * What the recognition adds beside the fields; nothing of it is read.
 */
class ExtraBean
