/*
 * Gson target for the plate OCR reply parsed in getPlateData.
 */
package com.garvorix.max_library.car_plate

data class PlateBean(val data:PlateDataBean, val outside_no:String, val success:Boolean, val error_code:String, val message:String)
