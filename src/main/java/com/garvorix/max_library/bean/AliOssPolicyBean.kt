/*
 * Data holder with a single read-only date string.
 */
package com.garvorix.max_library.bean

data class AliOssPolicyBean(
    val date: String
)
