package com.garvorix.max_library.receipt

/**
 * Receipt payload: flag, res result, and msg and code defaulting empty.
 */
data class ReceiptDataBean(val flag:Boolean,val res:ReceiptDataResBean,val msg:String="",val code:String="")
