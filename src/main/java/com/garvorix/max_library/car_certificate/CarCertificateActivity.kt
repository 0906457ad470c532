package com.garvorix.max_library.car_certificate

import com.garvorix.max_library.R
import com.garvorix.max_library.base.CaptureActivity
import com.garvorix.max_library.base.GarvoRixMax

/**
 * 车辆合格证识别: the shot goes to the OCR, whose fields (with the picture's path) go to the carCertificateLinstener.
 */
class CarCertificateActivity : CaptureActivity<PCarCertificateActivity>() {

    override fun getLayoutId() = R.layout.activity_card_capture

    override fun newP() = PCarCertificateActivity()

    override fun onShot(path: String) {
        p.getCardData(path)
    }

    fun onSuccerData(json: String) {
        GarvoRixMax.carCertificateLinstener?.onSuccess(json)
        finish()
    }
}
