package com.garvorix.max_library.aifont

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.BitmapUtils
import com.google.gson.Gson
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2
import org.opencv.android.JavaCameraView
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat

/**
 * AI字体: shoots the handwriting inside the frame and hands it to the host (type 0), which uploads it
 * and calls showLoading/stopLoading and, for a new shot, initLoadOpenCV on this screen; the four
 * entries below hand their type (1 my works, 2 font test, 3 downloads, 4 settings) to the host.
 */
class AiFontActivityXG : BaseActivity<BaseActivityP<AiFontActivityXG>>() {
    private val camera get() = findViewById<JavaCameraView>(R.id.camera)

    @Volatile
    private var capture = false

    override fun getLayoutId() = R.layout.activity_ai_font_xg

    override fun newP() = BaseActivityP<AiFontActivityXG>()

    override fun initData(savedInstanceState: Bundle?) {
        GarvoRixMax.setAiFontActivity(this)
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_capat).setOnClickListener { capture = true }
        listOf(R.id.tv_works, R.id.tv_test, R.id.tv_download, R.id.tv_setting).forEachIndexed { i, id ->
            findViewById<View>(id).setOnClickListener { result(AiFontBean("", i + 1)) }
        }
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
        result(AiFontBean(BitmapUtils.saveFile(bitmap, "ai_font${System.currentTimeMillis()}.jpg"), 0))
    }

    private fun result(bean: AiFontBean) {
        GarvoRixMax.aiFontLinstener?.onSuccess(Gson().toJson(bean))
    }

    override fun onDestroy() {
        super.onDestroy()
        camera.disableView()
        camera.releaseCamera()
        if (GarvoRixMax.aiFontActivity === this) {
            GarvoRixMax.setAiFontActivity(null)
        }
    }
}
