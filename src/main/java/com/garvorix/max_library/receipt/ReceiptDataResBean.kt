/*
 * Holds nine read-only strings plus a mutable imgPath, which also counts toward data-class
 * equality and hashing.
 */
package com.garvorix.max_library.receipt

data class ReceiptDataResBean(
    val D: String,
    val M: String,
    val N: String,
    val PA: String,
    val PB: String,
    val PN: String,
    val RA: String,
    val RB: String,
    val RN: String,
    var imgPath: String = "",       // 图片路径
)
