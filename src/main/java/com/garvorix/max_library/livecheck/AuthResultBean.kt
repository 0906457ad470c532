/*
 * Holds an authentication reply whose nested data carries the pass or fail result code.
 */
package com.garvorix.max_library.livecheck

data class AuthResultBean(val data: DataResultBean,
                          val outside_no: String,//外部业务流水号。本次认证唯一标识，用于与外部对账
                          val success: Boolean,
                          val msg: String,
                          val message: String,
                          val error_code: String
)
