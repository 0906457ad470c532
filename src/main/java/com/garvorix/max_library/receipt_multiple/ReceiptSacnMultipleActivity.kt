/*
 * Runs a continuous invoice-capture camera screen. Each OpenCV preview frame is rotated when in
 * portrait and cropped to a preview rectangle. The crop is either saved on a capture tap or handed
 * to a dedicated looper thread, where a TensorFlow model scores it and shows hints. When a crop is
 * accepted, a dialog lets the user keep it and go on, retake it, or finish. Kept paths are counted
 * against results arriving through successData, and returnData hands all results as a JSON list to
 * GarvoRixMax.receiptMultipleLinstener. The volatile flags pbCheckOver and isCapt are shared
 * between the camera frame thread and the worker thread.
 */
package com.garvorix.max_library.receipt_multiple

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import com.google.gson.Gson
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.MathUtils
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.TextJavaCamerView
import com.garvorix.max_library.view.dialog.MsgMirorixDialog

import jmvp.utils.ToastUtils


import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

/**
 *
 * 连续发票采集模式
 */
class ReceiptSacnMultipleActivity : BaseActivity<PReceiptSacnMultipleActivity>(), SensorEventListener {
    /**
     * These getters run findViewById on every access rather than caching the view, so they are
     * only usable once the layout has been set.
     */
    private val cameraview get() = findViewById<TextJavaCamerView>(R.id.cameraview)
    private val iv_close get() = findViewById<ImageView>(R.id.iv_close)
    private val iv_flash get() = findViewById<ImageView>(R.id.iv_flash)
    private val tv_flash get() = findViewById<TextView>(R.id.tv_flash)
    private val ll_capt get() = findViewById<LinearLayout>(R.id.ll_capt)
    private val ll_flash get() = findViewById<LinearLayout>(R.id.ll_flash)

    val TAG = "ReceiptSacnActivity"
    var sensorManager: SensorManager? = null
    /**
     * Last angle applied to the controls, in degrees: 0, -90, 180 or 90 as chosen in
     * onSensorChanged.
     */
    var farstAngle = 0
    /**
     * Time of the last handled sensor event, used to handle at most one reading per second.
     */
    var farstAngleTime = 0L
    /**
     * Read from intent extras in onCreate, which finishes the screen if either this or
     * invoiceDeviceId is null.
     */
    var invoiceToken: String? = ""
    var invoiceDeviceId: String? = ""
    /**
     * Incremented for every camera frame and reset to 0 when a frame is handed to the model, so
     * the log shows how many frames were skipped meanwhile.
     */
    var frame_index = 0
    /**
     * Path of the most recently saved crop, read by sendNet and by the retake choice.
     */
    var infoImagePath: String = ""
    /**
     * The session is opened in modelHaveDone and closed in onDestroy.
     */
    var tensorflowUtils = TensorflowUtils()
    /**
     * Computed once from the first rotated frame and then reused for every crop, both captured and
     * analysed.
     */
    var captRect: Rect? = null

    //是否点击了拍照
    @Volatile
    var isCapt = false

    //模型是否初始化完成
    private var modeIsDone = false

    //模型是否检测完成上一帧
    @Volatile
    var pbCheckOver = true

    //检查图像的handler
    var checkPbThreadHandler: Handler? = null

    //已保存的图片路径
    var imgPathList: ArrayList<String> = ArrayList()

    //采集张数
    var collectionNumber = 0

    //网络错误不增加采集数的
    @Volatile
    var successNumber = 0


    //是否采集结束
    @Volatile
    private var isOver = false

    //当前已经发送的网络请求
    var requestNetNumber = 0

    /**
     * On SUCCESS it asks for camera and storage permissions. On grant it enables the camera view,
     * which starts frame delivery; on refusal it finishes the screen. initLoadOpenCV reaches this
     * again after each dialog choice, which is how the preview restarts.
     */
    private val mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this) {
        override fun onManagerConnected(status: Int) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                requestPermissionsBase(
                    object : PermissionsUtils.IPermissionsResult {
                        override fun passPermissons() {
                            cameraview.isFocusable = true
                            cameraview.setCameraPermissionGranted()
                            cameraview.enableView()
                        }

                        override fun forbitPermissons() {
                            finish()
                        }

                    },
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            super.onManagerConnected(status)
        }
    }

    /**
     * Results in imgPathList order, rebuilt by returnData.
     */
    var dataList = ArrayList<String>()
    /**
     * Image path to result string, filled by successData.
     */
    var mapDta = HashMap<String, String>()


    /**
     *拍照
     */
    fun captRequestDate(mat: Mat) {
        // Stops frame delivery first, so no further frames arrive while this one is being saved.
        cameraview.disableView()
        LogUtil.e(
            "截取区域为:",
            captRect.toString() + " 宽" + captRect!!.width + ",高" + captRect!!.height + "  相机返回数据为:" + mat
        )
        val bitmap: Bitmap = Bitmap.createBitmap(
            captRect!!.width, captRect!!.height,
            Bitmap.Config.ARGB_8888
        )
        // The sub-Mat views the captRect region of mat, so it must be converted before mat is
        // released on the next line.
        Utils.matToBitmap(Mat(mat, captRect!!), bitmap)
        mat.release()
        infoImagePath =
            BitmapUtils.saveFile(bitmap, System.currentTimeMillis().toString() + ".jpg")
        cameraview.disableView()
        showSuccessMsgDialog()
    }

    fun checkPbThread() {
        // A thread of its own: a thread whose looper has quit can't prepare another, so no pooled
        // thread is used.
        Thread(Runnable {
            // prepare must come before the Handler is built on this thread. loop() then holds the
            // thread until onDestroy quits the looper; a screen already destroyed skips the loop.
            Looper.prepare()
            // Each message carries a rotated frame owned by this handler. It is released after
            // analysis, and only then is pbCheckOver reopened so the camera thread may send the
            // next frame.
            checkPbThreadHandler = Handler { msg ->
                LogUtil.e("模型运行线程", Thread.currentThread().name)
                val frame: Mat = msg.obj as Mat
                imgJumpNext(frame)
                frame.release()
                pbCheckOver = true
                false
            }
            if (!isDestroyed) {
                Looper.loop()
            }
        }).start()
    }

    /**
     *
     * 发票定位处理
     */
    private fun imgJumpNext(mat: Mat) {
        val bitmap: Bitmap = Bitmap.createBitmap(
            captRect!!.width, captRect!!.height,
            Bitmap.Config.ARGB_8888
        )
        val cropMat = Mat(mat, captRect!!)
        Utils.matToBitmap(cropMat, bitmap)
        cropMat.release()
        val bascData: String = BitmapUtils.bitmapToBase64(
            Bitmap.createScaledBitmap(
                bitmap,
                300,
                390,
                true
            )
        )
        // If the comma-split result does not have exactly 9 fields, nothing below runs. No hint
        // changes, and the frame is dropped.
        val resultCount = tensorflowUtils.runSession(bascData, 8)
        LogUtil.d("发票模型结果", resultCount)
        // 结果为: 置信度, 四个角点的x、y相对坐标
        if (resultCount.split(",").size == 9) {
            // xr is field 3 minus field 1 and yr is field 6 minus field 2, both relative to the
            // crop size.
            val xr = (resultCount.split(",")[3].toFloat()) - (resultCount.split(",")[1].toFloat())
            val yr = (resultCount.split(",")[6].toFloat()) - (resultCount.split(",")[2].toFloat())
            // Chooses the branch by comparing the spans in pixels. Example: crop 600x780, xr 0.5
            // gives 300 and yr 0.3 gives 234, so the first branch is taken.
            if (((resultCount.split(",")[3].toFloat()) - (resultCount.split(",")[1].toFloat())) * bitmap.width > ((resultCount.split(",")[6].toFloat()) - (resultCount.split(",")[2].toFloat())) * bitmap.height) {
                //横排
                val area =
                    MathUtils.pointToLineArea(
                        resultCount.split(",")[1].toFloat() * bitmap.width,
                        resultCount.split(",")[2].toFloat() * bitmap.height,
                        resultCount.split(",")[3].toFloat() * bitmap.width,
                        resultCount.split(",")[4].toFloat() * bitmap.height,
                        resultCount.split(",")[5].toFloat() * bitmap.width,
                        resultCount.split(",")[6].toFloat() * bitmap.height
                    ) + MathUtils.pointToLineArea(
                        resultCount.split(",")[3].toFloat() * bitmap.width,
                        resultCount.split(",")[4].toFloat() * bitmap.height,
                        resultCount.split(",")[5].toFloat() * bitmap.width,
                        resultCount.split(",")[6].toFloat() * bitmap.height,
                        resultCount.split(",")[7].toFloat() * bitmap.width,
                        resultCount.split(",")[8].toFloat() * bitmap.height
                    )
                // Confidence below 0.90 reports no invoice; 0.90 up to 0.95, e.g. 0.93, asks to
                // keep the invoice whole. Each early return leaves the hint showing and skips
                // saving.
                if (resultCount.split(",")[0].toFloat() < 0.90) {
                    cameraview.msg = "未发现发票"
                    return
                } else if (resultCount.split(",")[0].toFloat() < 0.95) {
                    cameraview.msg = "请保持发票完整"
                    return
                } else if (xr * bitmap.width * 1.2 > bitmap.width) {
                    cameraview.msg = "请远离一些"
                    return
                } else if (yr * bitmap.height * 1.5 > bitmap.height) {
                    cameraview.msg = "请远离一些"
                    return
                } else if (area * 1.2 * 1.5 < bitmap.width * bitmap.height * 0.3) {
                    cameraview.msg = "请靠近一些"
                    return
                } else {
                    cameraview.msg = "完成"
                }
            } else {
                // Same checks with the factors swapped (1.5 for x, 1.2 for y) and a 60% area
                // threshold. Hints go through setMsgHorizontal instead of msg.
                val area =
                    MathUtils.pointToLineArea(
                        resultCount.split(",")[1].toFloat() * bitmap.width,
                        resultCount.split(",")[2].toFloat() * bitmap.height,
                        resultCount.split(",")[3].toFloat() * bitmap.width,
                        resultCount.split(",")[4].toFloat() * bitmap.height,
                        resultCount.split(",")[5].toFloat() * bitmap.width,
                        resultCount.split(",")[6].toFloat() * bitmap.height
                    ) + MathUtils.pointToLineArea(
                        resultCount.split(",")[3].toFloat() * bitmap.width,
                        resultCount.split(",")[4].toFloat() * bitmap.height,
                        resultCount.split(",")[5].toFloat() * bitmap.width,
                        resultCount.split(",")[6].toFloat() * bitmap.height,
                        resultCount.split(",")[7].toFloat() * bitmap.width,
                        resultCount.split(",")[8].toFloat() * bitmap.height
                    )
                //竖排
                if (resultCount.split(",")[0].toFloat() < 0.90) {
                    cameraview.setMsgHorizontal("未发现发票")
                    return
                } else if (resultCount.split(",")[0].toFloat() < 0.95) {
                    cameraview.setMsgHorizontal("请保持发票完整")
                    return
                } else if (xr * bitmap.width * 1.5 > bitmap.width) {
                    cameraview.setMsgHorizontal("请远离一些")
                    return
                } else if (yr * bitmap.height * 1.2 > bitmap.height) {
                    cameraview.setMsgHorizontal("请远离一些")
                    return
                } else if (area * 1.2 * 1.5 < bitmap.width * bitmap.height * 0.6) {
                    cameraview.setMsgHorizontal("请靠近一些")
                    return
                } else {
                    cameraview.setMsgHorizontal("完成")
                }
            }
            // Reached only after a "完成" hint in either branch. The unscaled crop is saved, not the
            // 300x390 model input.
            infoImagePath =
                BitmapUtils.saveFile(bitmap, System.currentTimeMillis().toString() + ".jpg")
            cameraview.disableView()
            showSuccessMsgDialog()
        }
    }

    /**
     * Posted to the UI thread because both callers run on background threads. collectionNumber
     * counts the dialogs shown.
     */
    private fun showSuccessMsgDialog() {
        runOnUiThread {
            cameraview.disableView()
            collectionNumber++
            MsgMirorixDialog.MsgBuild(this)
                .setTitle("采集完成")
                .setMessage("当前第" + collectionNumber + "张")
                .setYesListener("下一张") {
                    // "下一张" records and sends the image, then restarts the preview through
                    // initLoadOpenCV.
                    sendNet()
                    initLoadOpenCV()
                }
                .setCenterListener("重新采集") {
                    // "重新采集" undoes the count and restarts the preview without calling sendNet.
                    collectionNumber--
                    imgPathList.remove(infoImagePath)
                    initLoadOpenCV()
                }
                .setCancelListener("完成") {
                    // "完成" does not restart the preview. isOver lets returnData finish once the
                    // outstanding results have arrived.
                    isOver = true
                    showLoading()
                    sendNet()

                }
                .show()
        }
    }

    /**
     * Records the path and counts the request before the call, so returnData can compare requests
     * sent with results received.
     */
    internal fun sendNet() {
        imgPathList.add(infoImagePath)
        LogUtil.e("当前保存的照片数据", imgPathList.toString())
        requestNetNumber++
        p.getkData(infoImagePath)
    }

    /**
     * If the static OpenCV init fails, it loads asynchronously with mLoaderCallback. Otherwise it
     * calls the callback directly with SUCCESS, so the permission request and view enabling happen
     * either way.
     */
    internal fun initLoadOpenCV() {
        //是否加载openCv组建
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback)
        } else {
            mLoaderCallback?.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }
    }


    override fun newP(): PReceiptSacnMultipleActivity {
        return PReceiptSacnMultipleActivity();
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receipt_sacn
    }

    /**
     * Sets the frame listener, starts OpenCV loading, asks for the model by name, and starts the
     * worker thread. Until modelHaveDone sets modeIsDone, frames are never sent to the model.
     */
    override fun initData(savedInstanceState: Bundle?) {
        cameraview.setCvCameraViewListener(object : CvCameraViewListener2 {
            override fun onCameraViewStarted(width: Int, height: Int) {
            }

            override fun onCameraViewStopped() {
            }

            // Returns the original rgba frame for display. The rotated copy blackTransition is
            // passed to capture or analysis, or released here when neither applies.
            override fun onCameraFrame(inputFrame: CvCameraViewFrame?): Mat {
                frame_index++
            return inputFrame?.rgba()?.let {
                val blackTransition = Mat()
                // Only portrait frames are rotated 90° clockwise, so the crop and the model see
                // the invoice upright; landscape frames are copied as they are.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT ) {
                    Core.rotate(it, blackTransition, Core.ROTATE_90_CLOCKWISE)
                    //竖屏
                } else {
                    it.copyTo(blackTransition)
                }
                if (captRect == null) {
                    captRect = BitmapUtils.getPreviewRect(cameraview, blackTransition)
                }
                    LogUtil.e(
                        "相机返回数据线程",
                        "丢失帧数" + frame_index + " 是否可再次发送数据:" + pbCheckOver
                            .toString() + "  线程名字:" + Thread.currentThread().name
                    )
                // A capture tap takes priority over analysis. Clearing the flag here makes one tap
                // capture exactly one frame.
                if (isCapt) {
                    isCapt = false
                    AppExecutors.getInstance().networkIO().execute(Runnable {
                        captRequestDate(blackTransition)
                    })
                } else if (modeIsDone && frame_index >= 1 && pbCheckOver) {
                    if (checkPbThreadHandler != null) {
                        frame_index = 0
                        pbCheckOver = false
                        val message = Message.obtain()
                        message.obj = blackTransition
                        checkPbThreadHandler?.sendMessage(message)
                    }
                } else {
                    blackTransition.release()
                }
                return it
            } ?: Mat()
            }

        })
        initLoadOpenCV()
        p.getModel("invoice_detect_sdk")
        checkPbThread()
    }

    /**
     * Both intent extras are required; without either, the screen shows a toast and finishes
     * before any listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invoiceToken = intent.getStringExtra("token")
        invoiceDeviceId = intent.getStringExtra("device_id")
        if (invoiceToken == null || invoiceDeviceId == null) {
            ToastUtils.show(this, "Token或者设备id不能为空")
            finish()
            return
        }
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        iv_close.setOnClickListener {
            finish()
        }
        ll_capt.setOnClickListener {
            isCapt = true
        }

        ll_flash.setOnClickListener {
            openFlash()
        }
        // The capture button is made visible only when the callback's boolean is true.
        startDonwTime(7F) { aLong, aBoolean ->
            if (aBoolean){
                ll_capt.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Toggles by reading the camera's current flash mode, and keeps the icon and text colour in
     * step. Without a camera it sets the flash off.
     */
    fun openFlash() {
        if (cameraview.mCamera != null) {
            val e = cameraview.mCamera.parameters
            if (e.flashMode == "off") {
                cameraview.openFlash(true)
                iv_flash.setImageResource(R.mipmap.mirorix_open_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_title_blue))
            } else {
                cameraview.openFlash(false)
                iv_flash.setImageResource(R.mipmap.mirorix_close_flash)
                tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
            }
        } else {
            cameraview.openFlash(false)
            iv_flash.setImageResource(R.mipmap.mirorix_close_flash)
            tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
        }
    }

    /**
     * Quitting the worker looper lets its thread end; the model session is then closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (cameraview != null) {
            cameraview.disableView()
            cameraview.releaseCamera()
        }
        checkPbThreadHandler?.looper?.quit()
        tensorflowUtils.closeSession()
    }

    /**
     * An openSession result of 1 or 0 counts as success and enables analysis. Any other value
     * shows a toast and finishes the screen.
     */
    fun modelHaveDone(msg: String?) {
        val result = tensorflowUtils.openSession(msg)
        LogUtil.d("发票模型初始化", "结果$result")
        if (result == 1 || result == 0) {
            modeIsDone = true
        } else {
            ToastUtils.show(this, "模型初始化失败,请重试")
            finish()
        }
    }

    /**
     * Registers for orientation readings, which are unregistered again in onPause.
     */
    override fun onResume() {
        super.onResume()
        val accelerometerSensor =
            sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        sensorManager?.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * Resets the flash icon and text to their off state.
     */
    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
        iv_flash.setImageResource(R.mipmap.mirorix_close_flash)
        tv_flash.setTextColor(resources.getColor(R.color.garvorix_white))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        LogUtil.e("精度发生变化", "参数值为:" + accuracy + " " + sensor)
    }

    /**
     * Handles at most one reading per second.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val result = event.values
        if (System.currentTimeMillis() - farstAngleTime < 1 * 1000) {
            return
        }
        farstAngleTime = System.currentTimeMillis()
        var detAngle: Int
        // Maps values[0] to a control angle: 45–135 gives 0, 135–225 gives -90, 225–315 gives 180,
        // anything else 90. Example: 200 gives -90.
        if (result[0] >= 45 && result[0] < 135)
            detAngle = 0
        else if (result[0] >= 135 && result[0] < 225)
            detAngle = -90
        else if (result[0] >= 225 && result[0] < 315)
            detAngle = 180
        else
            detAngle = 90
        //直排第一判断
        if (result[1] > -120 && result[1] < -30) {
            detAngle = 0
        }
        // Nothing is animated when the angle is unchanged.
        if (farstAngle == detAngle) {
            return
        } else {
            // Rotates about the view centre from the previous angle to the new one. fillAfter
            // keeps the final rotation after the 500 ms animation.
            val rotateAnimation = RotateAnimation(
                farstAngle.toFloat(),
                detAngle.toFloat(),
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation.fillAfter = true
            rotateAnimation.duration = 500
            rotateAnimation.interpolator = LinearInterpolator()
            rotateAnimation.repeatCount = 0
            ll_capt.startAnimation(rotateAnimation)
            ll_flash.startAnimation(rotateAnimation)
            cameraview.setTextAngle(detAngle)
            farstAngle = detAngle
        }
    }

    /**
     * Counts the answer, stores it under its image path, then checks whether collection can
     * complete.
     */
    fun successData(imagePath: String, result: String) {
        successNumber++
        mapDta.put(imagePath, result)
        returnData()
    }

    /**
     * 返回最终数据
     */
    fun returnData() {
        // Completes only after "完成" is chosen and every sent request has been answered. Example: 3
        // images kept and sent, so the third successData call makes successNumber 3 and the
        // results are delivered in imgPathList order. Paths without a stored result are skipped.
        if (isOver && (imgPathList.size <= successNumber) && requestNetNumber == successNumber) {
            //等于可以直接解析返回
            dataList.clear()
            imgPathList.forEach {
                val result = mapDta.get(it)
                result?.let {
                    dataList.add(result)
                }
            }
            LogUtil.e("采集到的数据为", "长度为:${dataList.size}" + Gson().toJson(dataList))
            stopLoading()
            GarvoRixMax.receiptMultipleLinstener?.let {
                it.onSuccess(Gson().toJson(dataList))
            }
            finish()
        }
    }
}
