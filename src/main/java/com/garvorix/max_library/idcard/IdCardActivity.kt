/*
 * Guides the user to photograph the front and then the back of an ID card through an OpenCV camera
 * preview, classifies sampled frames with a TensorFlow session, and passes both captures to
 * p.getCardMsg. initData attaches the frame listener and requests permissions, after which
 * mLoaderCallback enables the camera; modelHaveDone opens the session on a background thread and
 * sets modeIsDone. onCameraFrame hands every tenth frame to runMode off the UI thread, which saves
 * the front when class 3 wins and the back when class 4 wins once isFace is false. succerData
 * merges the two recognition results and reports them as JSON. onDestroy and modelHaveDone
 * synchronize on the activity so that whichever of the two runs later closes the session.
 */
package com.garvorix.max_library.idcard

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.JavaCameraView
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect
import java.io.File

class IdCardActivity : BaseActivity<PIdCard>() {
    /**
     * Each of these view getters calls findViewById on every access rather than caching the view.
     */
    private val camera get() = findViewById<JavaCameraView>(R.id.camera)
    private val iv_close get() = findViewById<View>(R.id.iv_close)
    private val iv_round get() = findViewById<ImageView>(R.id.iv_round)
    private val iv_round_alpha get() = findViewById<ImageView>(R.id.iv_round_alpha)
    val TAG: String = "IdCardActivity"

    /**
     * True while the front side is expected; runMode sets it false after the front is saved, which
     * unlocks the back branch, and the retry button sets it back to true.
     */
    @Volatile
    var isFace = true
    /**
     * Set only inside the synchronized block once the session has opened; it gates frame
     * processing and tells onDestroy whether it must close the session itself.
     */
    private var modeIsDone: Boolean = false
    /**
     * Accumulates fields from both recognition results until succerData serializes it.
     */
    var currentData: DataBean = DataBean()
    /**
     * Counts preview frames since the last dispatch; at 10 a frame is sent for inference and the
     * count restarts, so roughly one frame in ten is classified.
     */
    var frame_index = 0

    /**
     * Each counter reaches at most 1 in upBadImgFile, so one failed-border sample per side is
     * uploaded for the life of the activity; the retry button does not reset them.
     */
    @Volatile
    var collectNumberFront: Int = 0

    @Volatile
    var collectNumberBack: Int = 0
    lateinit var tensorflowUtils: TensorflowUtils

    /**
     * Path of the saved front image; empty means the front has not been captured yet, which is
     * what lets the class-3 branch run.
     */
    @Volatile
    var renxiangALL: String = ""
    /**
     * Set by succerData when the matching side's recognition succeeds; both must be true before
     * the result is delivered.
     */
    var isFrontSuccer: Boolean = false
    var isBackSuccer: Boolean = false


    /**
     * Path of the saved back image, with the same empty-means-pending rule as renxiangALL.
     */
    @Volatile
    var guohuiAll: String = ""
    private var modelCode = ""
    var renxiangBitmap: Bitmap? = null
    var guohuiBitmap: Bitmap? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_id_card
    }

    /**
     * The listener is attached before OpenCV is loaded, so frames arrive as soon as
     * mLoaderCallback enables the view.
     */
    override fun initData(savedInstanceState: Bundle?) {
        camera.setCvCameraViewListener(cvCameraViewListener)
        p.getModel("idcard_ocr_sdk")
        iv_close.setOnClickListener {
            finish()
        }
        initLoadOpenCV()
    }

    /**
     * Camera and storage permissions are requested together, and forbitPermissons closes the
     * screen. With permission, a statically linked OpenCV skips the async loader and the success
     * callback is invoked directly.
     */
    private fun initLoadOpenCV() {
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun passPermissons() {
                if (!OpenCVLoader.initDebug()) {
                    // Static initialization failed, load the OpenCV library asynchronously instead.
                    OpenCVLoader.initAsync(
                        "3.4.11",
                        applicationContext,
                        mLoaderCallback
                    )
                } else {
                    mLoaderCallback.onManagerConnected(BaseLoaderCallback.SUCCESS)
                }
            }

            override fun forbitPermissons() {
                finish()
            }

        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * A null or empty path does nothing. Otherwise the session is opened on the network executor,
     * reusing the TensorflowUtils instance if a previous call created one; the logged load time is
     * whole seconds because the millisecond difference is divided as a Long, so 1500 ms logs as
     * 1s.
     */
    fun modelHaveDone(itemPath: String?, code: String) {
        if (itemPath != null && itemPath.isNotEmpty()) {
            AppExecutors.getInstance().networkIO().execute {
                LogUtil.d(TAG, "回调了加载模型子线程")
                modelCode = code
                LogUtil.i(TAG, "开始加载身份证模型～")
                val time1 = System.currentTimeMillis()
                if (!this::tensorflowUtils.isInitialized) {
                    tensorflowUtils = TensorflowUtils()
                }
                val openResult = tensorflowUtils.openSession(itemPath)

                val time2 = System.currentTimeMillis()
                LogUtil.i(
                    TAG,
                    "加载模型结束～$openResult,耗时${((time2 - time1) / 1000).toString() + "s"}$code"
                )
                // A screen destroyed while the model loaded has closed nothing, so the session is
                // closed here instead.
                synchronized(this@IdCardActivity) {
                    if (isDestroyed) {
                        tensorflowUtils.closeSession()
                    } else {
                        modeIsDone = true
                    }
                }
            }
            LogUtil.d(TAG, "回调了加载模型$itemPath")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (camera != null) {
            camera.disableView()
            camera.releaseCamera()
        }
        // Only a session whose loading has finished is closed here; the loading thread closes
        // one that finishes later.
        synchronized(this) {
            if (modeIsDone) {
                val closeResult = tensorflowUtils.closeSession()
                LogUtil.d(TAG, "释放模型资源$closeResult")
            }
        }

    }


    private val cvCameraViewListener: CameraBridgeViewBase.CvCameraViewListener2 =
        object : CameraBridgeViewBase.CvCameraViewListener2 {
            override fun onCameraViewStarted(width: Int, height: Int) {
                Log.d(TAG, "height:$height,width:$width")
            }

            override fun onCameraViewStopped() {
                Log.d(TAG, "onCameraViewStopped")
            }

            // Runs on the camera thread and must return the frame to draw; processing is skipped
            // while the fly-in animation runs or before the model is ready.
            override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {
                frame_index++
                val mRgba = inputFrame?.rgba() ?: Mat()
                // Example: with the model loaded and no animation, frames 1 to 9 only increment
                // the counter; frame 10 resets it to 0 and queues one background job.
                if (frame_index >= 10 && !isAnimatRunning && modeIsDone) {
                    frame_index = 0
                    LogUtil.d(TAG, "相机数据回调")
                    AppExecutors.getInstance().networkIO().execute {
                        // 旋转图片后剪裁并提交给模型
                        val rotatedWithState = Mat()
                        // A clone is rotated, so the Mat returned for display is not altered by
                        // the background work. Both are released once the frame is processed.
                        val frameCopy = mRgba.clone()
                        Core.rotate(frameCopy, rotatedWithState, Core.ROTATE_90_CLOCKWISE);
                        frameCopy.release()
                        this@IdCardActivity.runMode(rotatedWithState)
                        rotatedWithState.release()
                    }
                }


                return mRgba
            }

        }

    /**
     * The two rectangles are computed on the first frame from where iv_round and iv_round_alpha
     * sit over the preview; rectidcard is the crop the model sees and saveidcard the region saved
     * as the photo. They are recomputed only while either is uninitialized or has a non-positive
     * size.
     */
    fun runMode(dst: Mat) {
        if (!this::rectidcard.isInitialized || !this::saveidcard.isInitialized || rectidcard.width <= 0 || rectidcard.height <= 0 || saveidcard.height <= 0) {
            rectidcard = BitmapUtils.getCenterPreviewRect(
                this.camera,
                this.iv_round,
                dst
            )
            saveidcard = BitmapUtils.getCenterPreviewRect(
                this.camera,
                this.iv_round_alpha,
                dst
            )
        }

        val subCadId = Mat(dst, rectidcard)
        val created = Bitmap.createBitmap(
            rectidcard.width,
            rectidcard.height,
            Bitmap.Config.ARGB_8888
        )
        Utils.matToBitmap(subCadId, created)    //convert mat to bitmap
        subCadId.release()
        // The crop is scaled to a fixed 400x240 and base64-encoded, and that string is what
        // runSession receives.
        val createScaledBitmap = Bitmap.createScaledBitmap(created, 400, 240, true)
        val data = BitmapUtils.bitmapToBase64(
            createScaledBitmap
        )
        val result = tensorflowUtils.runSession(data, 0)
        LogUtil.d(TAG, "身份证返回的数据为:$result")
        // The result is parsed as comma-separated numbers; any count other than 13 discards the
        // frame.
        val split = result.split(",")
        // 前5位为分类得分，之后为边框角点的数值
        if (split.size != 13) {
            LogUtil.d(TAG, "返回数据长度不够认为数据不规范:$result")
            return
        }

        // The first five values are class scores. maxByOrNull returns the winning string itself,
        // so indexOf finds its position, and on a tie the first index wins. Example: scores
        // "0.02,0.01,0.05,0.90,0.02" pick index 3, the front branch. A non-numeric score makes
        // toFloat throw NumberFormatException on this background thread.
        val cardCondition = split.subList(0, 5)

        val maxBy = cardCondition.maxByOrNull { it.toFloat() }
        LogUtil.d(TAG, "条件满足条件为:$cardCondition  $maxBy 第几位满足：${cardCondition.indexOf(maxBy)}")
        when (cardCondition.indexOf(maxBy)) {
            3 -> {
                // Front capture needs a passing checkBorder and no stored front; when
                // checkImagVague reports the save region as blurry the frame is dropped without
                // storing anything, so a later frame retries.
                if (checkBorder(split, dst) && renxiangALL.isEmpty()) {
                    // 保存大图
                    val createsave = Bitmap.createBitmap(
                        saveidcard.width,
                        saveidcard.height,
                        Bitmap.Config.ARGB_8888
                    )
                    Utils.matToBitmap(
                        Mat(dst, saveidcard), createsave
                    )    //convert mat to bitmap
                    if (BitmapUtils().checkImagVague(createsave)) {
                        LogUtil.d("TAG", "图片模糊")
                        return
                    }
                    renxiangBitmap = createsave
                    renxiangALL =
                        BitmapUtils.saveFile(createsave, "${System.currentTimeMillis()}_all.jpg")
                    LogUtil.d(TAG, "保存的值为正面:$split")

                    // UI changes run on the main thread; this thread then sleeps 2 s, longer than
                    // the 1 s animation, before clearing isFace, so the back branch cannot fire
                    // during the transition.
                    runOnUiThread {
                        val iv_id_fount = findViewById<ImageView>(R.id.iv_id_fount)
                        startAnimation(iv_id_fount)
                        switchToGuohui()
                        findViewById<ImageView>(R.id.iv_id_fount).setImageBitmap(createsave)

                    }
                    //  延迟2秒等待动画完成
                    Thread.sleep(2000)
                    frame_index = 0
                    isFace = false
                }
            }
            // Back capture needs isFace false, a passing border check and no back stored yet.
            4 -> {
                //国徽判断
                if (!isFace && checkBorder(split, dst) && guohuiAll.isEmpty()) {
                    val createsave = Bitmap.createBitmap(
                        saveidcard.width,
                        saveidcard.height,
                        Bitmap.Config.ARGB_8888
                    );
                    Utils.matToBitmap(Mat(dst, saveidcard), createsave)    //convert mat to bitmap
                    LogUtil.d(TAG, "保存的值为反面:$split")
                    if (BitmapUtils().checkImagVague(createsave)) {
                        LogUtil.d("TAG", "图片模糊")
                        return
                    }
                    guohuiBitmap = createsave
                    guohuiAll =
                        BitmapUtils.saveFile(createsave, "${System.currentTimeMillis()}_all.jpg")


                    // Disabling the view stops further frames after the back is taken; the retry
                    // path in succerData turns the camera back on through initLoadOpenCV.
                    runOnUiThread {
                        findViewById<ImageView>(R.id.iv_id_break).setImageBitmap(createsave)
                        camera.disableView()
                    }
                    Thread.sleep(500)
                    // After a short wait, both bitmaps go to p.getCardMsg with the type codes "0"
                    // and "1", the same codes succerData switches on, and the loading indicator is
                    // shown.
                    if (renxiangALL.isNotEmpty() && guohuiAll.isNotEmpty() && renxiangBitmap != null && guohuiBitmap != null) {
                        p.getCardMsg(renxiangBitmap!!, "0")
                        p.getCardMsg(guohuiBitmap!!, "1")
                        showLoading()
                    }

                }

            }
        }


    }

    /**
     * Written by the animator callbacks on the UI thread and read on the camera thread, so it is
     * volatile.
     */
    @Volatile
    var isAnimatRunning = false
    var animatorSet: AnimatorSet? = null
    /**
     * Animates the captured image from the iv_round guide into its own laid-out place over 1000
     * ms, starting each property at the guide's offset and size and ending at identity. Example: a
     * guide 600 px tall over a view 300 px tall starts scaleY at 2.0 and ends at 1.0; translationY
     * starts at the guide's vertical centre minus the view's top.
     */
    fun startAnimation(view: View) {
        animatorSet = AnimatorSet()
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationY",
            -view.top.toFloat() + findViewById<ImageView>(R.id.iv_round).top + findViewById<ImageView>(
                R.id.iv_round
            ).height / 2,
            0f
        )
        val animator1 = ObjectAnimator.ofFloat(
            view,
            "translationX",
            -view.left.toFloat() + findViewById<ImageView>(R.id.iv_round).height / 2,
            0f
        )
        val animator_heigth = ObjectAnimator.ofFloat(
            view,
            "scaleY",
            findViewById<ImageView>(R.id.iv_round).height.toFloat() / view.height,
            1f
        )
        val animator_width = ObjectAnimator.ofFloat(
            view,
            "scaleX",
            findViewById<ImageView>(R.id.iv_round).width.toFloat() / view.width,
            1f
        )

        animatorSet!!.apply {
            playTogether(animator, animator1, animator_width, animator_heigth)
            duration = 1000
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isAnimatRunning = false
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    isAnimatRunning = true
                }
            })
            start()

        }

    }

    /**
     * Accepts the frame only when each value 5 to 12 lies in its window: indices 5, 8 and 9 must
     * exceed 0.1, index 6 must be between 0.1 and 0.9, and indices 7, 10, 11 and 12 between 0.8
     * and 0.9, all bounds exclusive. A failing frame is offered to upBadImgFile as a negative
     * sample before false is returned.
     */
    private fun checkBorder(
        split: List<String>,
        mRgba: Mat
    ): Boolean {

        if (split[5].toFloat() > 0.1 &&
            split[6].toFloat() > 0.1 &&
            split[6].toFloat() < 0.9 &&
            split[7].toFloat() > 0.8 &&
            split[7].toFloat() < 0.9 &&
            split[8].toFloat() > 0.1 &&
            split[9].toFloat() > 0.1 &&
            split[10].toFloat() > 0.8 &&
            split[10].toFloat() < 0.9 &&
            split[11].toFloat() > 0.8 &&
            split[11].toFloat() < 0.9 &&
            split[12].toFloat() > 0.8 &&
            split[12].toFloat() < 0.9
        ) {
            return true
        } else {
            // 这里上传未通过边框检测的图片
            upBadImgFile(mRgba)
            return false
        }
    }

    /**
     * Bad数据采集，调用阿里云接口上传图片
     */
    private fun upBadImgFile(mRgba: Mat) {
        // Once one sample per side has been taken, nothing more is saved or uploaded.
        if (collectNumberFront >= 1 && collectNumberBack >= 1) {
            return
        }
        val createsave = Bitmap.createBitmap(
            saveidcard.width,
            saveidcard.height,
            Bitmap.Config.ARGB_8888
        );
        Utils.matToBitmap(Mat(mRgba, saveidcard), createsave)    //convert mat to bitmap
        var absolutePath: String
        // The side is chosen by isFace: while the front is expected only the front counter is
        // checked, so a failing frame showing the back is still stored as the front sample.
        if (isFace && collectNumberFront < 1) {
            collectNumberFront++
            absolutePath = BitmapUtils.saveFile(createsave, "idcard_front.jpg")
        } else if (!isFace && collectNumberBack < 1) {
            collectNumberBack++
            absolutePath = BitmapUtils.saveFile(createsave, "idcard_back.jpg");
        } else {
            return
        }
        // Each side is saved under a fixed file name and uploaded with the "idCard" label; the
        // upload result is only logged.
        AliOssUtils.upImgOssFile(File(absolutePath), "idCard") {
            LogUtil.d(TAG, "负样本采集$it")
        }

    }


    /**
     * Crop rectangles in rotated-frame coordinates, set lazily by runMode before any use.
     */
    private lateinit var rectidcard: Rect
    private lateinit var saveidcard: Rect

    /**
     * Only SUCCESS enables the camera view; other statuses fall through the when without calling
     * the base handler.
     */
    private val mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this@IdCardActivity) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                SUCCESS -> {
                    super.onManagerConnected(status)
                    camera.isFocusable = true
                    camera.setCameraPermissionGranted()
                    camera.enableView()
                }
            }
        }
    }


    override fun newP(): PIdCard {
        return PIdCard()
    }

    /**
     * type selects which fields of res are copied: "0" copies the identity fields and "1" the
     * validity date and issuer. A failed result for either side resets the state of both sides.
     */
    fun succerData(img: Bitmap, res: IdCardResultBean, type: String) {

        // On failure the dialog's left button resets the capture state and the front-side prompt
        // and reloads OpenCV. This turns the camera back on after the back capture disabled it.
        if (!res.success) {
            stopLoading()
            DialogUtils.showErrorDialog(
                context,
                0,
                "身份证识别错误",
                res.message,
                "重新采集",
                object : DialogUtils.OnClickListener {
                    override fun onClose() {
                        finish()
                    }

                    override fun onLeftClick() {
                        renxiangALL = ""
                        guohuiAll = ""
                        isFace = true
                        isFrontSuccer = false
                        isBackSuccer = false
                        findViewById<ImageView>(R.id.iv_renxiang).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_guohui).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_msg_text).setText(R.string.garvorix_id_front_tip)
                        initLoadOpenCV()
                    }

                    override fun onGightClick() {

                    }


                }
            ).setOnCancelListener {
                finish()
            }
            return
        }
        when (type) {
            "0" -> {
                //人像数据
                isFrontSuccer = true
                currentData.id_no = res.data.id_no
                currentData.name = res.data.name
                currentData.address = res.data.address
                currentData.gender = res.data.gender
                currentData.race = res.data.race
                currentData.birth = res.data.birth

            }
            "1" -> {
                //国徽数据
                isBackSuccer = true
                currentData.valid_date = res.data.valid_date
                currentData.issued_by = res.data.issued_by
            }
        }
        Log.d(TAG, "成功了人面像为$isFrontSuccer" + "国徽像为:" + isBackSuccer)
        // The result is delivered only after both sides succeed; if no listener is registered
        // nothing is sent, but the screen still closes.
        if (isFrontSuccer && isBackSuccer) {
            //成功了;
            stopLoading()
            GarvoRixMax.idcardResulDataListener?.apply {
                val data = Gson().toJson(currentData)
                onSuccess(data)
            }
            finish()
        }

    }

    /**
     * Swaps the front guide for the back guide and changes the prompt to ask for the back side
     * aligned with the frame.
     */
    fun switchToGuohui() {
        findViewById<ImageView>(R.id.iv_guohui).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_renxiang).visibility = View.GONE
        findViewById<TextView>(R.id.tv_msg_text).text = "请将身份证反面与边框对齐"
    }


}
