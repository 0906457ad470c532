/*
 * Recognized plate number and color, serialized back to the view.
 */
package com.garvorix.max_library.car_plate

data class PlateDataBean(val number:String, val color:String)
