/*
 * Card fields from the response; imgPath is mutable so the presenter can attach the local image
 * path.
 */
package com.garvorix.max_library.card

data class CardDataBean(
    val addr: List<String>,
    val company: List<String>,
    val department: List<String>,
    val email: List<String>,
    val name: String,
    val tel_cell: List<String>,
    val tel_work: List<String>,
    val title: List<String>,
    var imgPath: String,
)
