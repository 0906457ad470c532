/*
 * Data holder pairing a list of untyped conditions with an expiration string.
 */
package com.garvorix.max_library.bean

data class ExpiringConditions(
    val conditions: List<Any>,
    val expiration: String
){
}
