/*
 * Immutable data holder of two strings and six integers, with generated equals and copy.
 */
package com.garvorix.max_library.bean

data class SaveFileBean(
    val fullNam:String,
    val miniNmae:String,
    val x:Int,
    val y:Int,
    val w:Int,
    val h:Int,
    val fullw:Int,
    val fullh:Int
){
}
