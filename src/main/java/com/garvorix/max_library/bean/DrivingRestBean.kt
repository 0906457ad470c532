package com.garvorix.max_library.bean

/**
 * Answer of vehicle_ocr_sdk.json. imgPath and config_str are filled in locally before the data goes
 * to the listener.
 */
data class DrivingRestBean(
    val `data`: DrivingRestBeanData,
    val outside_no: String,
    val success: Boolean,
    val error_code: String,
    val message: String
)

data class DrivingRestBeanData(
    val PlateNo: String,
    val VehicleType: String,
    val Owner: String,
    val Address: String,
    val UseCharacter: String,
    val Model: String,
    val Vin: String,
    val EngineNo: String,
    val RegisterDate: String,
    val IssueDate: String,
    var imgPath: String,
    var config_str: String
)
