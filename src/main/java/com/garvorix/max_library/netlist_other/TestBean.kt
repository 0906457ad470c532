/*
 * Holds a parsed response: a NetOtherDataBean payload, outside_no, success flag.
 */
package com.garvorix.max_library.netlist_other

data class TestBean(val data: NetOtherDataBean, val outside_no: String, val success: Boolean)
