/*
 * Holds the recognized license fields from the response; only imgPath is mutable.
 */
package com.garvorix.max_library.business_license

data class BusinessLicenseDataBean(
    val Address: String,
    val Business: String,
    val Capital: String,
    val ComposingForm: String,
    val Name: String,
    val Period: String,
    val Person: String,
    val RegNum: String,
    val SetDate: String,
    val Type: String,
    var imgPath:String
) {

}
