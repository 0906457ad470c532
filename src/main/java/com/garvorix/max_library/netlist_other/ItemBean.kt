/*
 * One line item: name, price, quantity, tax, tax rate and total, all held as strings.
 */
package com.garvorix.max_library.netlist_other

data class ItemBean(
    val name: String,
    val price: String,
    val quantity: String,
    val tax: String,
    val tax_rate: String,
    val total: String
)
