/*
 * Response wrapper that carries a success flag, error code, message and outside_no around a
 * DriverRestBeanData payload.
 */
package com.garvorix.max_library.bean

data class DriverRestBean(
    val `data`: DriverRestBeanData,
    val outside_no: String,
    val success: Boolean,
    val error_code: String,
    val message: String
)
