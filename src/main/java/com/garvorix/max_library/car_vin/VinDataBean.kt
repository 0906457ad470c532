/*
 * Payload of VinBean; code is what reaches the view.
 */
package com.garvorix.max_library.car_vin

data class VinDataBean(
    val code: String
)
