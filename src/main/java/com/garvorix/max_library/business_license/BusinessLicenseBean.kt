/*
 * Gson parses the license OCR response into this; success selects data or message.
 */
package com.garvorix.max_library.business_license

data class BusinessLicenseBean(
    val data: BusinessLicenseDataBean,
    val outside_no: String,
    val success: Boolean,
    val message: String,
    val error_code: String
) {

}
