package com.garvorix.max_library.car_plate

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.view.dialog.MsgMirorixDialog
import com.shargoodata.tf.TensorflowUtils
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2
import org.opencv.android.JavaCameraView
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat

/**
 * 车牌识别: the plate model is fetched and opened; a tap on capture crops the next frame to the frame
 * view and sends it to the plate OCR, whose number and colour go to the CarPlateLinstener.
 */
class CarPlateActivity : BaseActivity<PCarpPlateActivity>() {
    private val TAG = "CarPlateActivity"
    private val camera get() = findViewById<JavaCameraView>(R.id.camera)
    private var tensorflowUtils: TensorflowUtils? = null

    @Volatile
    private var capture = false

    override fun getLayoutId() = R.layout.activity_car_plate

    override fun newP() = PCarpPlateActivity()

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_capat).setOnClickListener { capture = true }
        camera.setCvCameraViewListener(object : CvCameraViewListener2 {
            override fun onCameraViewStarted(width: Int, height: Int) {}

            override fun onCameraViewStopped() {}

            override fun onCameraFrame(frame: CvCameraViewFrame): Mat {
                val rgba = frame.rgba()
                if (capture) {
                    capture = false
                    val rotated = Mat()
                    Core.rotate(rgba, rotated, Core.ROTATE_90_CLOCKWISE)
                    runOnUiThread { imgJumpNext(rotated) }
                }
                return rgba
            }
        })
        p.getModel("license_plate_ocr_sdk")
        initLoadOpenCV()
    }

    fun initLoadOpenCV() {
        requestPermissionsBase({
            if (OpenCVLoader.initDebug()) {
                camera.setCameraPermissionGranted()
                camera.enableView()
            }
        }, { finish() }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun imgJumpNext(mat: Mat) {
        val rect = BitmapUtils.getCenterPreviewRect(camera, findViewById(R.id.iv_round), mat)
        val bitmap = Bitmap.createBitmap(rect.width, rect.height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(Mat(mat, rect), bitmap)
        camera.disableView()
        p.getPlateData(BitmapUtils.saveFile(bitmap, "car_plate${System.currentTimeMillis()}.jpg"))
    }

    fun modelHaveDone(path: String?, code: String) {
        if (path.isNullOrEmpty()) return
        val session = TensorflowUtils()
        LogUtil.d(TAG, "车牌模型 $code 加载结果为: ${session.openSession(path)}")
        tensorflowUtils = session
    }

    fun succerData(json: String) {
        GarvoRixMax.carPlateLinstener?.onSuccess(json)
        finish()
    }

    fun onErrorData(code: String, msg: String) {
        MsgMirorixDialog.MsgBuild(this).setCancelable_2(false).setTitle_2(msg)
            .setCancelListener("取消") { finish() }
            .setYesListener("重试") { initLoadOpenCV() }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        camera.disableView()
        camera.releaseCamera()
        tensorflowUtils?.closeSession()
    }
}
