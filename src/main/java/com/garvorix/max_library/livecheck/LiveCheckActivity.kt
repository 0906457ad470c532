/*
 * Runs a camera liveness check: OpenCV camera frames are shown mirrored, and a rotated copy of
 * some frames is sent to a background executor. There, a face-detection TensorFlow model first
 * checks a centre crop for a face of usable size. A second keypoint model then measures the mouth
 * on the face crop, counting open and closed mouths. Fields shared across the camera thread, the
 * executor and the main thread hold this state: volatile flags keep checks from overlapping, and
 * the mouth counters add up over frames. Enough mouth movement passes the picture to p, whose
 * results return through the callbacks at the end, each ending in a success screen, an error
 * screen or a retry dialog.
 */
package com.garvorix.max_library.livecheck

import com.garvorix.max_library.livecheck.view.RoundJavaCameraView
import android.Manifest
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.TextView
import com.google.gson.Gson
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.common.ErrorActivity
import com.garvorix.max_library.common.SuccessActivity
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.view.dialog.MsgMirorixDialog
import org.json.JSONObject
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect
import java.io.File

@SuppressLint("SetTextI18n")
class LiveCheckActivity : BaseActivity<PLiveCheck>() {
    /**
     * Each access runs findViewById again; no view reference is kept in a field.
     */
    private val cameraview get() = findViewById<JavaCameraView>(R.id.cameraview)
    private val roundView get() = findViewById<RoundJavaCameraView>(R.id.roundView)

    private val TAG = "LiveCheckActivity=="

    var tensorflowUtils:TensorflowUtils = TensorflowUtils()

    private var tiemOut: CountDownTimer? = null


    /**
     * Counts frames since the last check started; it is reset only when a check starts or in
     * initLoadOpenCV, so the frame right after a long check can start the next one.
     */
    private var frame_index: Int = 0

    /**
     * Written on the executor and read on the camera thread, hence volatile; while this or
     * isChackMouth is true, no new check starts.
     */
    @Volatile
    var isChackFace = false

    @Volatile
    var isChackMouth = false

    /**
     * 倒数计时
     */
    private var downAnmit:CountDownTimer? = null

    /**
     * Set by modelHaveDone; until then onCameraFrame starts no check.
     */
    private var modeIsDone = false

    var bitmap:Bitmap? = null

    /**
     * Limits upBadImgFile to one upload, unless a failed upload lowers the count again.
     */
    @Volatile
    var collectNumber = 0

    /**
     * These buffers live in fields so that the finally block of requestMatResult can free each of
     * them, whichever return was taken.
     */
    var mouthBitmap:Bitmap? = null
    var newMinImg:Bitmap? = null

    var saveMat:Mat? = null

    /**
     * Computed from the first analysed frame and reused for every later one, so all frames are
     * assumed to have that size.
     */
    var previewRect: Rect? = null



    private val matCallbackWeak = object : CvCameraViewListener2{
        override fun onCameraViewStarted(width: Int, height: Int) {

        }

        override fun onCameraViewStopped() {

        }

        // Returns the Mat to display; in portrait the input is mirrored (flip code 1) into a new
        // Mat before the input is released.
        override fun onCameraFrame(frame: CvCameraViewFrame?): Mat {
            if (frame == null) {
                return Mat()
            }
            val matInput = frame.rgba()?:return Mat()

            val rgbaMat = Mat()
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                Core.flip(matInput, rgbaMat, 1)
            }
            // A check starts only after at least four frames, once the model is ready, no check is
            // running and the countdown is hidden; frames 1 to 3 after a reset are shown but never
            // analysed.
            frame_index ++

            if (frame_index >=4 && modeIsDone && !isChackFace && !isChackMouth
                && findViewById<TextView>(R.id.tv_countdown).visibility == GONE) {
                // Set on the camera thread before the hand-off, so the next frames cannot queue a
                // second check while this one runs.
                isChackFace = true

                isCapture = false
                val save_mat = Mat()

                // save_mat is a separate Mat, turned a quarter turn counterclockwise and mirrored;
                // it outlives the release of matInput below and is released by the background
                // task.
                Core.rotate(matInput,save_mat,Core.ROTATE_90_COUNTERCLOCKWISE)
                Core.flip(save_mat, save_mat, 1)

                AppExecutors.getInstance().diskIO().execute {
                    // will take some time to complete execute in background thread.
                        requestMatResult(save_mat)
                        save_mat.release()
                }
                frame_index = 0
            }

            matInput.release()
            return rgbaMat
        }

    }


    internal fun initLoadOpenCV() {

        // Camera and storage permissions gate everything; if they are denied, the screen closes.
        requestPermissionsBase({
            // initDebug loads the OpenCV bundled in the app; if that fails, initAsync loads it
            // later and calls mLoaderCallbackWeak; if it succeeds, the callback is called
            // directly.
            if(!OpenCVLoader.initDebug()) {
                LogUtil.d(TAG,"初始化opencv")
                OpenCVLoader.initAsync("3.4.11",applicationContext,mLoaderCallbackWeak)
            } else {
                LogUtil.d(TAG,"再次启动opencv")
                mLoaderCallbackWeak.onManagerConnected(LoaderCallbackInterface.SUCCESS)
            }
            // A retry starts with no counted mouth movement and with the countdown shown again,
            // which blocks analysis until it ends.
            frame_index = 0
            mouthOpen = 0
            mouthClose = 0
            startcountDownAnmit()

        },{
            finish()
        },Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Runs on the executor in two stages: face_detect decides whether a face of usable size is in
     * the centre crop, and only then face_keypoint measures the mouth. Every early return still
     * reaches finally, which frees the buffers, closes the session and clears both flags.
     */
    internal fun requestMatResult(mat: Mat) {
        val startTime = System.currentTimeMillis()

        try{
            var success:Int
            val path = externalCacheDir?.absolutePath + File.separator+"face_detect.pb"
            LogUtil.d(TAG, "初始化人脸检测模型地址: $path")
            success = tensorflowUtils.openSession(path)
            LogUtil.d(TAG, "初始化人脸检测模型结果: $success ")

            if (previewRect == null) {
                previewRect = BitmapUtils.getCenterPreviewRect(cameraview,roundView,mat)
            }

            // matToBitmap needs a bitmap of exactly the Mat's size, so it takes previewRect's
            // size; Mat(mat, previewRect) is a view into mat, not a copy.
            bitmap = Bitmap.createBitmap(previewRect!!.width,previewRect!!.height,Bitmap.Config.ARGB_8888)
            saveMat = Mat(mat,previewRect)
            Utils.matToBitmap(saveMat,bitmap)

            newMinImg = Bitmap.createScaledBitmap(bitmap!!,256,256,true)

            val base64 = BitmapUtils.bitmapToBase64(newMinImg)
            val result = tensorflowUtils.runSession(base64,5)

            // Exactly five comma-separated values are expected; another count ends this frame, and
            // a non-numeric token makes toFloat throw, with finally still running.
            val response_list = result.split(",")

            LogUtil.d(TAG,"接收到的数据为: ${result}")

            if (response_list.size != 5) {
                LogUtil.d(TAG,"返回数据格式不正确")
                return
            }

            val data = FloatArray(response_list.size){
                response_list[it].toFloat()
            }

            // data[0] is read as the face score: below 0.95 the frame is rejected, and a score
            // strictly between 0.75 and 0.85 is also offered to upBadImgFile.
            if (data[0] < 0.95) {
                LogUtil.d(TAG,"未发现人脸")
                roundView.setMsg("未检测到人脸")
                if (data[0] < 0.85 && data[0] > 0.75 ) {
                    upBadImgFile(mat)
                }
                return
            } else {
                // data[3] and data[4] are width and height as fractions of the crop: both under
                // 0.5 is too small, either over 0.7 too close; 0.55 and 0.6 pass.
                if (data[3] < 0.5 && data[4] < 0.5 ) {
                    LogUtil.d(TAG,"脸部占比不够")
                    roundView.setMsg("请靠近一点")
                    return
                } else if (data[3] > 0.7 || data[4] > 0.7) {
                    LogUtil.d(TAG,"太靠前了")
                    roundView.setMsg("请远离一点")
                    return
                }
            }

            // Both flags still block onCameraFrame, which requires both to be false.
            isChackMouth = true
            isChackFace = false

            // The detection session is closed before the keypoint model is opened in the same
            // TensorflowUtils.
            val close = tensorflowUtils.closeSession()

            roundView.setMsg("请缓慢张嘴")
           val path2 = externalCacheDir?.absolutePath + File.separator+"face_keypoint.pb"

            val result2 = tensorflowUtils.openSession(path2)
            LogUtil.d(TAG, "初始化脸部关键点模型地址: $path2  结果为:$result2  上个模型的关闭情况$close")

            if (result2!=0) {
                LogUtil.d(TAG,"脸部关键点模型初始化失败: $result2")
                isChackMouth = false
                return
            } else {

                // Example: a 400x400 crop with data 0.97, 0.2, 0.25, 0.55, 0.6 gives x 80, y 100,
                // width 220, height 240; 300 and 340 fit inside 400, so the frame goes on.
                val face_x = data[1]*previewRect!!.width
                val face_y = data[2]*previewRect!!.height
                val face_width = data[3]*previewRect!!.width
                val face_height = data[4]*previewRect!!.height



                if ((face_x + face_width) > saveMat!!.width()) {
                    LogUtil.d(TAG,"截取区域超出原图区域,认为这帧不合格")
                    return
                }

                if ((face_y +  face_height) > saveMat!!.height()) {
                    LogUtil.d(TAG,"截取区域超出原图区域,认为这帧不合格")
                    return
                }

                // toInt truncates, and the bitmap below takes the same truncated size, as
                // matToBitmap requires.
                val rect = Rect(face_x.toInt(),face_y.toInt(),face_width.toInt(),face_height.toInt())

                val face_mat = Mat(saveMat,rect)

                //构建要保存的mat

                mouthBitmap = Bitmap.createBitmap(face_width.toInt(),face_height.toInt(),Bitmap.Config.ARGB_8888)

                Utils.matToBitmap(face_mat,mouthBitmap)

                mouthImg = Bitmap.createScaledBitmap(mouthBitmap!!,128,128,true)
                //压缩后的截取图片
                val m2Base64 = BitmapUtils.bitmapToBase64(mouthImg)

                val keyResult = tensorflowUtils.runSession(m2Base64,6)

                LogUtil.d(TAG,"脸部关键点结果: $keyResult")

                val keyData = keyResult.split(",")
                // Anything but 24 values ends this frame.
                if (keyData.size != 24) {
                    LogUtil.d(TAG,"脸部关键点结果不符合: $keyResult")
                    return
                }

                val keyPositionData = FloatArray(keyData.size){
                    keyData[it].toFloat()
                }

                // Ratio of the difference between values 19 and 23 to that between 20 and 16:
                // above 0.52 counts as open, below 0.45 as closed, in between neither; 0.6 adds
                // one open.
                val haAndWid = ((keyPositionData[19] - keyPositionData[23]) / (keyPositionData[20] - keyPositionData[16]))
                if (haAndWid > 0.52) {
                    mouthOpen ++
                }
                if (haAndWid < 0.45) {
                    mouthClose ++
                }

                LogUtil.d(TAG,"嘴巴张开幅度为: $haAndWid"+"  张开次数为: ${mouthOpen}"+"  闭嘴次数为:${mouthClose}")
                // The counters persist across frames, so two opens and one close in any order
                // pass, for example open, open, close.
                if (mouthOpen >= 2 && mouthClose >=1) {
                    cameraview.disableView()
                    // A copy is passed because finally recycles bitmap right after this call.
                    verifySuccess(bitmap!!.copy(Bitmap.Config.ARGB_8888,true))
                }
                val endTime = System.currentTimeMillis() - startTime
                LogUtil.e(TAG,"本次运行耗时: ${endTime / 1000} 秒 $endTime 毫秒")
            }

        } finally {
            mouthImg?.recycle()
            mouthImg = null
            mouthBitmap?.recycle()
            mouthBitmap = null
            newMinImg?.recycle()
            newMinImg = null
            bitmap?.recycle()
            bitmap = null
            saveMat?.release()
            saveMat = null

            // Closes whichever session is open: detection after an early return, keypoint
            // otherwise.
            tensorflowUtils.closeSession()
            LogUtil.d(TAG,"页面finally代码块")
            // Clearing both flags lets onCameraFrame start the next check.
            isChackFace = false
            isChackMouth = false
            LogUtil.d(TAG,"资源释放完毕")

        }
    }

    /**
     * Reset only in initLoadOpenCV, so they add up over one attempt and restart on retry.
     */
    var mouthOpen = 0
    var mouthClose = 0
    var mouthImg:Bitmap? = null



    /**
     * 开启模型初始化超时判断
     */
   internal fun startTime() {

        // Cancelling the old timer keeps a single timeout running when a retry calls startTime
        // again.
        tiemOut?.cancel()
        // On expiry, unless the activity is finishing, the camera stops and a dialog offers a
        // retry, which repeats OpenCV setup, the timeout and the model request; cancel closes the
        // screen.
        tiemOut = startDonwTime(120f) { millisUntilFinished, isFinish ->
            if (isFinish && !isFinishing) {
                if (cameraview != null ) {
                    cameraview.disableView()
                }

                MsgMirorixDialog.MsgBuild(this)
                    .setTitle("正对手机更容易成功")
                    .setYesListener("重试",{
                        initLoadOpenCV()
                        startTime()
                        getP().getModel("live_detection_sdk")
                    })
                    .setCancelListener{
                        finish()
                    }.show()


            }
        }
    }

    private val mLoaderCallbackWeak: BaseLoaderCallback = object : BaseLoaderCallback(this) {

        // Only SUCCESS enables the camera; every status is also passed to the base callback.
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    cameraview.isFocusable = true
                    cameraview.setCameraPermissionGranted()
                    cameraview.enableView()
                }
            }
            super.onManagerConnected(status)
        }
    }


    /**
     * While tv_countdown is visible, onCameraFrame starts no check.
     */
    private fun startcountDownAnmit () {
        findViewById<TextView>(R.id.tv_countdown).visibility = VISIBLE
        findViewById<View>(R.id.tv_aplea).visibility = VISIBLE
        downAnmit = startDonwTime(3.5f){ millisUntilFinished, isFinish ->
            if (isFinish) {
               findViewById<TextView>(R.id.tv_countdown).visibility = GONE
                findViewById<View>(R.id.tv_aplea).visibility = GONE
                downAnmit?.cancel()
            } else {
                // Shows whole seconds by integer division: 2700 ms left shows 2.
                findViewById<TextView>(R.id.tv_countdown).text = "${millisUntilFinished/1000}"
            }

        }
    }





    /**
     * 采集不合格的照片
     */
    private fun upBadImgFile(mat: Mat) {
        // Only one bad frame is uploaded; the file written is the cropped preview held in bitmap.
        if (collectNumber >= 1) {
            return
        }

        collectNumber ++

        val badImgPath = BitmapUtils.saveFile(bitmap,"face_bad.jpg")
        AliOssUtils.upImgOssFile(File(badImgPath),"living",{
            // After a failed upload, the count is lowered so a later frame can upload; a value
            // below zero is set back to zero.
            if (!it) {
                val previous = collectNumber
                collectNumber = previous - 1
                if (previous < 0) {
                    collectNumber = 0
                }
            }

        })
    }
    /**
     * 识别到活题
     */
    fun verifySuccess(image: Bitmap) {
        // Called from the executor thread. Without a name, the picture goes to deductionFace with
        // a loading indicator, otherwise to realAuth; getStringExtra gives null for a missing
        // extra, so a missing name takes the first branch.
        LogUtil.i(TAG, "活体检测通过！")
        findViewById<JavaCameraView>(R.id.cameraview).disableView()
        if (name.isNullOrBlank()) {
            showLoading()
            p?.deductionFace(image)
        } else {
            p?.realAuth(image,idno!!, name!!)
        }
    }

    /**
     * 实名认证完成
     */
    fun authSuccess(image: Bitmap) {
        // Builds the result JSON with success, name and idNo, opens the success screen with it and
        // closes this one.
        val obj = JSONObject()
        // The picture goes into the JSON as the path of its saved file, as in deductionSuccess.
        obj.put("image", BitmapUtils.saveFile(image, "facr_${System.currentTimeMillis()}.jpg"))
        obj.put("success", true)
        obj.put("name", name)
        obj.put("idNo", idno)
        val json = obj.toString()
        SuccessActivity.Companion().open(
            0,
            "身份认证",
            "认证成功",
            "恭喜你,完成了身份认证",
            json
        )
        finish()
    }

    /**
     * 扣费成功
     */
    fun deductionSuccess(image: Bitmap, json: String) {
        stopLoading()
        // The reply is parsed into DeductionResDataBean, and its success flag picks the branch.
        val res = Gson().fromJson(json, DeductionResDataBean::class.java)
        if (res.success) {
            val imageFacePath = BitmapUtils.saveFile(image, "facr_${System.currentTimeMillis()}.jpg")
            this.imageFacePath = imageFacePath


            val bJson = JSONObject()
            bJson.put("image", imageFacePath)
            bJson.put("success", true)
            // This local json shadows the parameter; the new object is what the success screen
            // gets.
            val json = bJson.toString()
            SuccessActivity.Companion().open(
                0,
                "活体检测",
                "检测成功",
                "恭喜你,完成了活体检测",
                json
            )
            finish()
        } else {
            // The dialog cannot be dismissed by the user; retry restarts OpenCV and the timeout
            // but does not request the model again, so modeIsDone keeps its value.
            MsgMirorixDialog.MsgBuild(this).setCancelable(false)
                .setTitle(res.message)
                .setYesListener("重试") {
                    initLoadOpenCV()
                    startTime()
                }
                .setCancelListener {
                    ErrorActivity.Companion().open("活体检测", 0, res.message)
                    finish()
                }.show()

        }

    }


    /**
     * 实名扣费失败
     */
    fun deductionError(error: String) {
        // Same retry and exit paths as a failed deduction, with the error text passed to the error
        // screen.
        MsgMirorixDialog.MsgBuild(this).setCancelable(false)
            .setTitle("扣费失败")
            .setYesListener("重试"){
                initLoadOpenCV()
                startTime()
            }
            .setCancelListener {
                ErrorActivity.Companion().open("活体检测", 0, error)
                finish()
            }.show()
    }

    /**
     * 实名认证失败
     */
    fun idAndFaceError(code: Int, message: String) {
        // Left and close both open the error screen with the code; the right button closes this
        // screen and starts ID verification again.
        DialogUtils.showTokenInvalid(context, "身份认证失败", message, object : DialogUtils.OnClickListener {
            override fun onLeftClick() {
                //用户主动关闭页面
                ErrorActivity.Companion().open("身份认证", code, message)
                finish()
            }

            override fun onGightClick() {
                //重试
                finish()
                GarvoRixMax.startIdVerify()
            }

            override fun onClose() {
                //退出SDK
                ErrorActivity.Companion().open("身份认证", code, message)
                finish()
            }
        })

    }

    private var isCapture = false
    private var name: String? = ""
    private var idno: String? = ""
    private var imageFacePath = ""

    override fun getLayoutId(): Int = R.layout.activity_live_check

    override fun newP() = PLiveCheck()

    /**
     * The timeout starts before the permission request, so time spent waiting for permission
     * counts toward it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        name = intent.getStringExtra("name")
        idno = intent.getStringExtra("idno")

        findViewById<TextView>(R.id.text_close).setOnClickListener {
            finish()
        }

        startTime()
        initLoadOpenCV()
        this@LiveCheckActivity.findViewById<Button>(R.id.btn_capat).setOnClickListener {
            isCapture = true
        }

        p.getModel("live_detection_sdk")




        // Frames reach matCallbackWeak only after this listener is set.
        cameraview.setCvCameraViewListener(matCallbackWeak)
    }

    /**
     * Until this runs, onCameraFrame starts no check.
     */
    fun modelHaveDone() {
        modeIsDone = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the camera so no frame callback runs after destruction.
        if (cameraview!= null) {
            cameraview.disableView()
            cameraview.releaseCamera()
        }


        // Both timers are cancelled so that neither the timeout dialog nor the countdown fires on
        // a destroyed screen.
        tiemOut?.cancel()
        tiemOut = null
        downAnmit?.cancel()
        downAnmit = null

        AppExecutors.getInstance().shutdownNetWork()
    }
}
