/*
 * Mutable holder pairing an image string with an integer type, defaulting empty.
 */
package com.garvorix.max_library.aifont

data class AiFontBean(
    var img:String = "",
    var type:Int = 0,
)
