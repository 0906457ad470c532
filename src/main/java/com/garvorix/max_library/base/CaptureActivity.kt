/*
 * Runs an OpenCV camera preview and turns one tapped frame into a saved, cropped picture for the
 * subclass. A tap only raises a volatile flag, which the camera thread's frame callback consumes.
 * That callback rotates a copy of the frame and posts it to the UI thread. There the copy is
 * cropped and saved, the camera is stopped, and onShot is called. Subclasses that override
 * initData must call super.initData, or neither the frame listener nor the camera start is set up.
 */
package com.garvorix.max_library.base

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.garvorix.max_library.R
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.view.dialog.MsgMirorixDialog
import jmvp.mvp.IPresent
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2
import org.opencv.android.JavaCameraView
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat

/**
 * A screen that shoots on a tap: btn_capat takes the next camera frame, turned upright and cropped
 * to the iv_round frame; the camera stops and onShot gets the saved picture. initLoadOpenCV starts
 * the camera again, as onErrorMsg's retry does.
 */
abstract class CaptureActivity<P : IPresent<*>> : BaseActivity<P>() {
    /**
     * The view is looked up again on each access rather than cached.
     */
    protected val camera: JavaCameraView get() = findViewById(R.id.camera)

    /**
     * Written by the button on the UI thread and read on the camera thread, hence volatile.
     */
    @Volatile
    private var capture = false

    abstract fun onShot(path: String)

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_capat).setOnClickListener { capture = true }
        camera.setCvCameraViewListener(object : CvCameraViewListener2 {
            override fun onCameraViewStarted(width: Int, height: Int) {}

            override fun onCameraViewStopped() {}

            override fun onCameraFrame(frame: CvCameraViewFrame): Mat {
                val rgba = frame.rgba()
                if (capture) {
                    // The flag is cleared before the work, so several taps between two frames
                    // still give a single shot.
                    capture = false
                    val upright = Mat()
                    Core.rotate(rgba, upright, Core.ROTATE_90_CLOCKWISE)
                    // Only the rotated copy leaves the camera thread, while rgba itself is
                    // returned for display.
                    runOnUiThread { shoot(upright) }
                }
                return rgba
            }
        })
        initLoadOpenCV()
    }

    fun initLoadOpenCV() {
        requestPermissionsBase({
            // The camera starts only once OpenCV's native code has loaded.
            if (OpenCVLoader.initDebug()) {
                // JavaCameraView opens no camera until it is told permission is granted, so this
                // call has to come before enableView.
                camera.setCameraPermissionGranted()
                camera.enableView()
            }
        }, { finish() }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * The dialog can't be dismissed, so the user must either quit or restart the camera, which
     * shoot left stopped.
     */
    fun onErrorMsg(msg: String) {
        MsgMirorixDialog.MsgBuild(this).setCancelable(false).setTitle(msg)
            .setCancelListener("退出") { finish() }
            .setYesListener("重试") { initLoadOpenCV() }.show()
    }

    private fun shoot(mat: Mat) {
        val rect = BitmapUtils.getCenterPreviewRect(camera, findViewById(R.id.iv_round), mat)
        val bitmap = Bitmap.createBitmap(rect.width, rect.height, Bitmap.Config.ARGB_8888)
        // Mat(mat, rect) is a view onto the crop region, so only that region is copied into a
        // bitmap of the same size.
        Utils.matToBitmap(Mat(mat, rect), bitmap)
        camera.disableView()
        // File names join the subclass name and the time in milliseconds, for example
        // CarPlateActivity_<millis>.jpg.
        onShot(BitmapUtils.saveFile(bitmap, "${javaClass.simpleName}_${System.currentTimeMillis()}.jpg"))
    }

    override fun onDestroy() {
        super.onDestroy()
        camera.disableView()
        camera.releaseCamera()
    }
}
