/*
 * Top-level reply shape with a success flag, error_code, message, outside_no and a data payload.
 */
package com.garvorix.max_library.netlist_other

data class NetOtherBeanBean(
    val data: NetOtherDataBean,
    val outside_no: String,
    val success: Boolean,
    val error_code:String,
    val message: String
)
