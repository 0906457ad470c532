/*
 * Runs a live camera preview, finds the four corners of a vehicle certificate with a TensorFlow
 * model, then sends a crop of the preview area to OCR. On create, camera and storage permissions
 * are requested and OpenCV is started. Once OpenCV reports success, the camera view is enabled and
 * begins delivering frames to matCallback. The model, loaded by modelHaveDone, sets modeIsDone,
 * after which every fourth free frame goes to handlePreviewFrame on a disk executor. A pass in
 * which all four corners are recognised, or a tap on the capture button, leads to imgJumpNext,
 * which saves the crop, stops the camera and calls getOcrNo; queryResultSuccess or onOcrError then
 * handles the outcome.
 */
package com.garvorix.max_library.carverify

import android.animation.AnimatorSet
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.livecheck.view.RoundHornView
import com.garvorix.max_library.util.AliOssUtils
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.dialog.FullExampleDialog
import java.io.File
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.JavaCameraView
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect

class CarIdScanActivity :BaseActivity<PCarIdScan>(){
    /**
     * Calls findViewById on every access rather than holding a reference.
     */
    private val cameraview get() = findViewById<JavaCameraView>(R.id.cameraview)

    //collectNumber用于计数累计收集消极样本的数量，每个区域只收集1张
    @Volatile
    var collectNumber0 = 0
    @Volatile
    var collectNumber1 = 0
    @Volatile
    var collectNumber2 = 0
    @Volatile
    var collectNumber3 = 0

    val TAG = "CarIdScanActivity=="

    /**
     * Created in modelHaveDone only if not yet initialised, and closed in onDestroy only if it was
     * ever created.
     */
    lateinit var tensorflowUtils: TensorflowUtils

    /**
     * Stays empty until modelHaveDone runs, and handlePreviewFrame returns at once while it is
     * empty.
     */
    var modelCode = ""

    /**
     * Set by the capture button on the UI thread and consumed by the next camera frame in
     * onCameraFrame.
     */
    var downCapture = false

    //车辆识别获得的图片路径
    var infoImagePath = ""

    //动画
    var animatorSet: AnimatorSet? = null

    //动态框监测-判断上次是否执行完毕
    @Volatile
    var isRunOver = true

    //帧的位置
    @Volatile
    var frame_index = 0

    /**
     * saveRect is the preview area in rotated-frame coordinates. It is set once by whichever of
     * reSizeMat or imgJumpNext runs first and reused for every later frame, and the four corner
     * squares are derived from it.
     */
    lateinit var saveRect : Rect;

    //角落的框
    lateinit var rect1: Rect
    lateinit var rect2: Rect
    lateinit var rect3: Rect
    lateinit var rect4: Rect

    override fun newP(): PCarIdScan {
        return PCarIdScan()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_car_id_scan
    }


    override fun initData(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.tv_capture).setOnClickListener {
            downCapture = true
        }

        findViewById<TextView>(R.id.tv_example).setOnClickListener {
            FullExampleDialog(context).setImg(R.drawable.garvorix_car_ocr_ex)
                .show()
        }

        // Frames arrive here only after mLoaderCallback enables the camera view; the model request
        // below runs independently of that.
        findViewById<JavaCameraView>(R.id.cameraview).setCvCameraViewListener(matCallback)


        //请求对应的模型
        getP()?.getModel("vrc_ocr")

    }

    //初始化openCV
    private fun initLoadOpenCV() {

        // A denied permission closes the screen, while a granted one starts OpenCV: from bundled
        // native libraries when initDebug succeeds, otherwise asynchronously through the loader
        // with version 3.4.11.
        requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
            override fun forbitPermissons() {
                finish()
            }

            override fun passPermissons() {
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback);
                } else {
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
                }
            }

        }, "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE")

    }

    fun modelHaveDone(filePath: String?, code: String) {

        /**
         * 1、在更新模型资源的时候要注意重新加载
         */

        if (filePath.isNullOrEmpty()) return

        // The session is opened on the disk executor so that loading stays off the UI thread, and
        // modeIsDone is set only after openSession returns, so frame analysis never starts before
        // the session exists.
        AppExecutors.getInstance().diskIO().execute {

            modelCode = code

            val t1 = System.currentTimeMillis()

            if(!this::tensorflowUtils.isInitialized) {
                tensorflowUtils = TensorflowUtils()
            }
            //加载模型的时候可以放在另外一个线程实现
            tensorflowUtils.openSession(filePath)
            val t2 = System.currentTimeMillis()


            //这里的查找按钮改为手动触发
            modeIsDone = true

        }

    }

    //ops加载
    private var mLoaderCallback: BaseLoaderCallback =
        object : BaseLoaderCallback(this@CarIdScanActivity) {
            // Only SUCCESS enables the camera, and every other status leaves the view disabled.
            override fun onManagerConnected(status: Int) {
                when (status) {
                    LoaderCallbackInterface.SUCCESS -> {
                        super.onManagerConnected(status)
                        //一定要启用 否则报错
                        cameraview.isFocusable = true
                        cameraview.setCameraPermissionGranted()
                        cameraview.enableView()
                    }
                }

            }
        }

    //准备好模型以后可以进行下一步了
    //是否执行动态框
    var modeIsDone = false

    private var matCallback: CameraBridgeViewBase.CvCameraViewListener2 =
        object : CameraBridgeViewBase.CvCameraViewListener2 {
            override fun onCameraViewStarted(width: Int, height: Int) {
            }

            override fun onCameraViewStopped() {
            }


            // The unrotated input_color is always what gets displayed, while matRotate is the
            // upright copy used for analysis; a null frame returns an empty Mat.
            override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame?): Mat {

                if (inputFrame != null) {
                    val input_color = inputFrame.rgba()
                    if (input_color != null) {
                        // matRotate is released exactly once on each path: at the animation check,
                        // by the UI thread after a capture, by the worker after cloning, or at the
                        // end of this method.
                        val matRotate = Mat()

                        //1、如果是竖屏的话需要旋转
                        if (this@CarIdScanActivity.resources.configuration.orientation ==
                            Configuration.ORIENTATION_PORTRAIT
                        ) {
                            // Rotation swaps width and height, so a 1280x720 frame becomes
                            // 720x1280 and matches the portrait layout.
                            Core.rotate(input_color, matRotate, Core.ROTATE_90_CLOCKWISE)
                        } else {
                            // A landscape frame is already upright.
                            input_color.copyTo(matRotate)
                        }

                        // While the animation runs, frames are shown but not analysed.
                        if(animatorSet?.isRunning  == true) {
                            matRotate.release()
                            return@onCameraFrame input_color
                        }

                        if (downCapture) {
                            // The flag is cleared before posting, so one tap yields one capture.
                            // matRotate is this frame's own copy; the UI thread releases it once
                            // the capture is saved.
                            downCapture = false
                            runOnUiThread {
                                imgJumpNext(matRotate)
                                matRotate.release()
                            }

                            return@onCameraFrame input_color
                        }

                        if (modeIsDone) {
                            //2、如果有模型执行(模型加载好)
                            //2.1、判定标准:判定上次执行到相应动作完毕
                            //4、抓取当前的拍摄到的图片截图

                            //每N帧执行一次
                            frame_index++
                            val seek_frame = 4  //每4帧执行一次
                            // frame_index rises on every frame. For example, frames one to three
                            // only count, and frame four dispatches if the worker is idle. While
                            // the worker is busy the count keeps growing, so the first frame after
                            // isRunOver turns true dispatches immediately.
                            if (frame_index >= seek_frame && isRunOver) {
                                //分发到线程池中执行
                                AppExecutors.getInstance().diskIO().execute {
                                    isRunOver = false
                                    // The worker clones its own copy and releases the frame copy
                                    // itself, which is why the return below skips the release at
                                    // the end.
                                    val input_clone = matRotate.clone()
                                    matRotate.release()
                                    handlePreviewFrame(input_clone)
                                    input_clone.release()
                                    isRunOver = true
                                }
                                return input_color
                            }
                        }

                        matRotate.release()
                        return input_color
                    }
                }

                return Mat()

            }
        }

    /**
     * Cuts the four corner squares from a frame and classifies each one with the model. Corners
     * scored positive are highlighted, and a pass in which all four score positive proceeds to
     * imgJumpNext.
     */
    fun handlePreviewFrame(mRgba: Mat) {

        if (modelCode.isEmpty()) {
            frame_index = 0
            return
        }

        val rectAndroid = reSizeMat(mRgba)

        //进行集合遍历
        var index = 0

        var block1 = false
        var block2 = false
        var block3 = false
        var block4 = false

        //成功后的数量
        var successCount = 0

        // Clears all four corner highlights at the start of each pass, before any corner is
        // scored.
        findViewById<RoundHornView>(R.id.rd_round).setSelectCornerBox(block1,block2,block3,block4)

        rectAndroid.forEach {

            val rectAndroid = it

            val resultBitmap2 = Bitmap.createBitmap(
                rectAndroid.width(),
                rectAndroid.height(),
                Bitmap.Config.ARGB_8888
            )

            // The pixels are copied into the bitmap before the corner view is released, so
            // resultBitmap2 stays usable for a later upload.
            Utils.matToBitmap(rectAndroid, resultBitmap2)
            rectAndroid.release()

            // The model gets a 100x100 image as Base64 and is expected to return "no,yes" scores;
            // any other shape is skipped for that corner.
            val scaleBitmap = Bitmap.createScaledBitmap(resultBitmap2, 100, 100, true)
            val base64_result = BitmapUtils.bitmapToBase64(scaleBitmap)
            val result =
                tensorflowUtils.runSession(base64_result, 1)
            val split_result = result.split(",")
            LogUtil.d("绿本模型", result)
            if( split_result.size == 2){

                val type_no = split_result[0].toFloat()
                val type_yes = split_result[1].toFloat()

                // For example, "0.2,0.8" marks the corner as found. "0.6,0.4" counts as a miss
                // with yes at or above 0.3, so it is considered for upload. "0.9,0.1" hits the
                // return below.
                if(type_yes > type_no){

                    //识别成功  找到一个坐标点
                    //1、到了最后一个点
                    //设置为绿色
                    when(index){
                        0 -> block1 = true
                        1 -> block2 = true
                        2 -> block3 = true
                        3 -> block4 = true
                    }
                    findViewById<RoundHornView>(R.id.rd_round).setSelectCornerBox(block1,block2,block3,block4)
                    successCount ++

                    if(successCount == 4){
                        // This is reached only when all four corners succeed within the same pass.
                        imgJumpNext(mRgba)
                    }
                }
                else {
                    //识别不符合

                    if(type_yes < 0.3) {
                        // This return sits inside an inline forEach, so it leaves
                        // handlePreviewFrame altogether, skipping the remaining corners and the
                        // frame_index reset.
                        return
                    }

                    // Each corner uploads at most one rejected crop for the activity's lifetime.
                    // Once a corner has uploaded, a later miss there also leaves the whole method.
                    when(index){
                        0 -> {
                            if(collectNumber0 >= 1){
                                return
                            }
                            collectNumber0 += 1
                        }

                        1 -> {

                            if(collectNumber1 >= 1){
                                return
                            }

                            collectNumber1 += 1
                        }

                        2 -> {

                            if(collectNumber2 >= 1){
                                return
                            }

                            collectNumber2 += 1
                        }

                        3 -> {

                            if(collectNumber3 >= 1){
                                return
                            }

                            collectNumber3 += 1
                        }

                    }

                    //不低于0.3的结果保存下来
                    val save_path = BitmapUtils.saveFile(resultBitmap2,"car_id_ocr_bad,jpg")

                    // Uploads the saved file under "carOcr" with an empty completion callback.
                    AliOssUtils.upImgOssFile(File(save_path),"carOcr"){}

                }

            }

            // index matches the order of reSizeMat's list: top-left, top-right, bottom-left,
            // bottom-right.
            index++

        }

        // Resetting here makes the next dispatch wait for four more frames.
        frame_index = 0
    }


    fun onOcrError(errorCode: String, errorMsg: String) {
        stopLoading()
        // The dialog offers a choice between closing the screen and retrying.
        DialogUtils.showTokenInvalid(context, "错误", errorMsg, object : DialogUtils.OnClickListener {
            override fun onLeftClick() {
                finish()
                // errorCode must be numeric text, because toInt throws NumberFormatException
                // otherwise.
                GarvoRixMax.carMVRCResult?.onError(errorCode.toInt(), errorMsg)
            }

            override fun onGightClick() {
                // Retrying repeats the permission request and re-enables the camera that
                // imgJumpNext disabled.
                initLoadOpenCV()
            }

            override fun onClose() {
                finish()
            }
        })
    }

    //截取预览区域四个角落的图片
    private fun reSizeMat(mRgba: Mat):List<Mat>{

        /**
         * 1、初始化的四个点
         */

        LogUtil.i(TAG, "数据的大小为:w=${mRgba.width()} h=${mRgba.height()}")
        LogUtil.i(TAG, "显示的大小为:w=${cameraview.width} h=${cameraview.height}")

        val outList = ArrayList<Mat>()

        // The corner squares are computed once and then reused for every later frame.
        if (!(this::rect1.isInitialized &&
                    this::rect2.isInitialized &&
                    this::rect3.isInitialized &&
                    this::rect4.isInitialized)) {

            LogUtil.d(TAG,"初始化完成")

            // The corner side is 60dp in pixels, for example 180 at a density of 3.0.
            val rectRange = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics).toInt()

            if (!this::saveRect.isInitialized) {
                saveRect = BitmapUtils.getPreviewRect(cameraview, mRgba)
            }

            var pointLeftTopX = saveRect.x
            var pointLeftTopY = saveRect.y

            // With saveRect (40, 100, 1000, 700) and side 180, the corners start at (40,100),
            // (860,100), (40,620) and (860,620).
            var pointRightTopX = saveRect.x + saveRect.width - rectRange
            var pointRightTopY = saveRect.y

            var pointLeftBottomX = saveRect.x
            var pointLeftBottomY = saveRect.y + saveRect.height - rectRange

            var pointRightBottomX = saveRect.x + saveRect.width - rectRange
            var pointRightBottomY = saveRect.y + saveRect.height - rectRange

            rect1 = Rect(pointLeftTopX, pointLeftTopY, rectRange,rectRange)

            rect2 = Rect(pointRightTopX, pointRightTopY, rectRange,rectRange)

            rect3 = Rect(pointLeftBottomX, pointLeftBottomY, rectRange,rectRange)

            rect4 = Rect(pointRightBottomX, pointRightBottomY, rectRange,rectRange)


        }

        // Mat(mRgba, rect) is a view that shares the frame's pixels, and it throws if the
        // rectangle falls outside the frame.
        outList.add(Mat(mRgba, rect1))


        outList.add(Mat(mRgba, rect2))

        outList.add(Mat(mRgba, rect3))

        outList.add(Mat(mRgba, rect4))

        return outList
    }

    /**
     * The same JSON string goes to the host callback and, as the "data" argument, to the fragment.
     */
    fun queryResultSuccess(data: Data) {
        stopLoading()
        data.imgPath = infoImagePath
        GarvoRixMax.carMVRCResult?.onSuccess(Gson().toJson(data))
        // The recognised certificate shows in CarInfoFragment over the camera; back closes the screen.
        val info = CarInfoFragment()
        info.arguments = Bundle().apply { putString("data", Gson().toJson(data)) }
        // The fragment is added over android.R.id.content without replacing the camera layout.
        supportFragmentManager.beginTransaction().add(android.R.id.content, info).commit()
    }

    /**
     * 截取预览区域的图片并发送OCR识别
     */
    fun imgJumpNext(matRotate: Mat){

        // The preview rectangle is computed here on the first call if reSizeMat has not already
        // done so.
        if(!this::saveRect.isInitialized){
            saveRect = BitmapUtils.getPreviewRect(cameraview, matRotate)
        }

        val resultBitmap = Bitmap.createBitmap(
            saveRect.width,
            saveRect.height,
            Bitmap.Config.ARGB_8888
        )
        // Only the saveRect region of the rotated frame is copied into the bitmap.
        Utils.matToBitmap(Mat(matRotate, saveRect), resultBitmap)

        // The saved path is kept so that queryResultSuccess can attach it to the result.
        infoImagePath = BitmapUtils.saveFile(resultBitmap,"${System.currentTimeMillis()}.jpg")
        // UI changes are posted because this method can run on the worker thread from
        // handlePreviewFrame. Disabling the view stops any further frames.
        runOnUiThread {
            //截取预览的图片放入到截图区域
            findViewById<ImageView>(R.id.img_carinfo).setImageBitmap(resultBitmap)

            cameraview.disableView()
        }

        reSizeMat(matRotate)

        // The loading indicator is cleared later by queryResultSuccess or onOcrError.
        showLoading()

        //将识别图片发送OCR识别
        getP()?.getOcrNo("vrc_ocr_sdk",
            GarvoRixMax.platformNo,
            File(infoImagePath), "0")

    }

    /**
     * The keep-screen-on flag is added before super.onCreate, and OpenCV starts only after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //拍摄页面要一直保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onCreate(savedInstanceState)

        initLoadOpenCV()
    }

    /**
     * The camera is disabled and released, and the model session is closed only if one was
     * created.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(findViewById<JavaCameraView>(R.id.cameraview)!=null) {

            findViewById<JavaCameraView>(R.id.cameraview).disableView()
            findViewById<JavaCameraView>(R.id.cameraview).releaseCamera()

        }

        if(this::tensorflowUtils.isInitialized) {
            val result = tensorflowUtils.closeSession()
            LogUtil.d(TAG,"释放模型资源$result")
        }
    }
}
