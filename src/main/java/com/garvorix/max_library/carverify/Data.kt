/*
 * Mutable record of code, num, page, untyped res, imgPath, and msg, which callers may omit.
 */
package com.garvorix.max_library.carverify

data class Data(
    var code: String,
    var num: Int,
    var page: String,
    var res:Any,
    var imgPath:String,
    var msg:String =""
)
