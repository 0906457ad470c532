/*
 * Holds the recognized certificate fields that Gson reads from the reply's data object, all kept
 * as strings.
 */
package com.garvorix.max_library.car_certificate

/**
 * The presenter overwrites imgPath with the uploaded file's path before serializing this bean back
 * to JSON for the view.
 */
data class CarCertificateDataBean(
    val AxleNum: String,
    val CarBrand: String,
    val CarColor: String,
    val CarModel: String,
    val CarName: String,
    val CertificateDate: String,
    val CertificationNo: String,
    val Displacement: String,
    val EmissionStandard: String,
    val EngineNo: String,
    val EngineType: String,
    val FuelType: String,
    val LimitPassenger: String,
    val ManufactureDate: String,
    val Manufacturer: String,
    val Power: String,
    val SaddleMass: String,
    val SpeedLimit: String,
    val SteeringType: String,
    val TotalWeight: String,
    val TyreNum: String,
    val VinNo: String,
    val Wheelbase: String,
    var imgPath: String,
)
