/*
 * Plate-recognition capture screen. After the base sets up the camera, it asks the presenter for
 * the plate model and opens that model in a TensorFlow session once a file path arrives. Each shot
 * goes to the presenter. A result closes the screen, and an error offers a retry.
 */
package com.garvorix.max_library.car_plate

import android.os.Bundle
import com.garvorix.max_library.R
import com.garvorix.max_library.base.CaptureActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.view.dialog.MsgMirorixDialog
import com.shargoodata.tf.TensorflowUtils

/**
 * 车牌识别: the plate model is fetched and opened; the shot goes to the plate OCR, whose number and
 * colour go to the CarPlateLinstener.
 */
class CarPlateActivity : CaptureActivity<PCarpPlateActivity>() {
    private var tensorflowUtils: TensorflowUtils? = null

    override fun getLayoutId() = R.layout.activity_car_plate

    override fun newP() = PCarpPlateActivity()

    override fun initData(savedInstanceState: Bundle?) {
        // super runs first, so the camera is set up before the model is requested.
        super.initData(savedInstanceState)
        p.getModel("license_plate_ocr_sdk")
    }

    override fun onShot(path: String) {
        p.getPlateData(path)
    }

    fun modelHaveDone(path: String?, code: String) {
        // A null or empty path opens no session, leaving nothing to close in onDestroy.
        if (path.isNullOrEmpty()) return
        val session = TensorflowUtils()
        LogUtil.d("CarPlateActivity", "车牌模型 $code 加载结果为: ${session.openSession(path)}")
        // The session is kept even if openSession reported a failure, because that result is only
        // logged.
        tensorflowUtils = session
    }

    fun succerData(json: String) {
        GarvoRixMax.carPlateLinstener?.onSuccess(json)
        finish()
    }

    fun onErrorData(code: String, msg: String) {
        // code is not read. Retry restarts the camera, which was stopped when the shot was taken.
        MsgMirorixDialog.MsgBuild(this).setCancelable(false).setTitle(msg)
            .setCancelListener("取消") { finish() }
            .setYesListener("重试") { initLoadOpenCV() }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        tensorflowUtils?.closeSession()
    }
}
