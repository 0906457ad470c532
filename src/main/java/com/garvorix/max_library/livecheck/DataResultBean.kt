package com.garvorix.max_library.livecheck

/**
 * code is a string, so a pass compares against "0", not the number 0.
 */
data class DataResultBean(val code: String,//	认证结果：0 认证通过，1 认证不通过
                          val msg: String
)
