/*
 * Holds a deduction reply whose data field is still encrypted.
 */
package com.garvorix.max_library.livecheck

data class DeductionResDataBean(
    val data: String,//加密回包data
    val outside_no: String,//外部业务流水号。本次认证唯一标识，用于与外部对账
    val success: Boolean,
    val message: String,
    val error_code: String
)
