/*
 * Drives a camera screen that finds an invoice in the preview, uploads one picture of it and
 * returns the recognized fields to GarvoRixMax.receiptLinstener. OpenCV loading leads to a
 * permission request, and granting it enables the camera view, which then calls onCameraFrame for
 * each frame. Each frame is rotated if needed and cropped to captRect. Every tenth frame, once
 * modeIsDone is set, goes to imgJumpNext, which shows guidance; a manual capture goes to
 * captRequestDate instead. The uploading flag lets only one of these frames be saved and handed to
 * getkData. The presenter's results come back through succerData, which must set jsonData before
 * succerCheckReceipt or errorCheckReceipt reads it.
 */
package com.garvorix.max_library.receipt

import android.Manifest
import android.content.res.Configuration
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.shargoodata.tf.TensorflowUtils
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.util.AppExecutors
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.DialogUtils
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.util.MathUtils
import com.garvorix.max_library.util.PermissionsUtils
import com.garvorix.max_library.view.TextJavaCamerView
import jmvp.utils.ToastUtils
import org.json.JSONObject
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect
import java.util.concurrent.atomic.AtomicBoolean

class ReceiptSacnActivity : BaseActivity<PReceiptSacnActivity>() {
    val TAG = "ReceiptSacnActivity"
    /**
     * Only SUCCESS does anything here: it requests the camera and storage permissions. A denial
     * finishes the activity, and a grant enables the camera view so frames start reaching
     * onCameraFrame.
     */
    private var mLoaderCallback: BaseLoaderCallback = object : BaseLoaderCallback(this@ReceiptSacnActivity) {
        override fun onManagerConnected(status: Int) {
            when (status) {
                LoaderCallbackInterface.SUCCESS -> {
                    requestPermissionsBase(object : PermissionsUtils.IPermissionsResult {
                        override fun forbitPermissons() {
                            finish()
                        }

                        override fun passPermissons() {
                            findViewById<SurfaceView>(R.id.cameraview).isFocusable = true
                            findViewById<TextJavaCamerView>(R.id.cameraview).setCameraPermissionGranted()
                            findViewById<TextJavaCamerView>(R.id.cameraview).enableView()
                        }

                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            // Runs for every status, so results other than SUCCESS are left to the base callback's
            // own handling.
            super.onManagerConnected(status)
        }
    }

    /**
     * Open codes 0 and 1 both count as success and set modeIsDone, which gates periodic detection
     * in onCameraFrame. Any other code shows a toast and closes the screen.
     */
    fun modelHaveDone(modelRes: String?) {
        val TFRESULT = tensorflowUtils.openSession(modelRes)
        LogUtil.d("发票模型初始化", "结果" + TFRESULT)
        if (TFRESULT == 1 || TFRESULT == 0) {
            modeIsDone = true
        } else {
            ToastUtils.show(this, "模型初始化失败,请重试")
            finish()
        }
    }


    /**
     * Holds one session: it is opened in modelHaveDone, used by runSession on the networkIO thread
     * and closed in onDestroy.
     */
    var tensorflowUtils: TensorflowUtils = TensorflowUtils()
    private var modeIsDone = false
    /**
     * Releases the camera only if the view is found, then closes the model session.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (findViewById<TextJavaCamerView>(R.id.cameraview) != null) {
            findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
            findViewById<TextJavaCamerView>(R.id.cameraview).releaseCamera();
        }
        tensorflowUtils.closeSession()
    }

    /**
     * When the bundled library loads through initDebug, the callback is invoked synchronously with
     * SUCCESS, so the permission request starts at once. Otherwise the library is loaded
     * asynchronously with version "3.4.11". A retry calls this again.
     */
    private fun initLoadOpenCV() {
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.4.11", applicationContext, mLoaderCallback)
        } else {
            mLoaderCallback?.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receipt_sacn
    }

    /**
     * Computed from the first frame that reaches the check and never reset here, so every later
     * crop uses that frame's geometry.
     */
    var captRect: Rect? = null
    /**
     * Counts every call, null frames included. Reset only when detection is dispatched, so
     * detection runs on every tenth frame once the model is ready.
     */
    var frame_index = 0

    /**
     * Written by the capture button on the UI thread and read and cleared on the camera frame
     * thread.
     */
    @Volatile
    var isCapt: Boolean = false

    /**
     * Set by the frame whose picture is uploaded, cleared by a retry.
     */
    private val uploading = AtomicBoolean(false)

    /**
     * The listener is registered before OpenCV loading so it is in place before enableView can
     * start frames; the model named "invoice_detect_sdk" is then requested from the presenter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextJavaCamerView>(R.id.cameraview).setCvCameraViewListener(object : CvCameraViewListener2 {
            override fun onCameraViewStarted(width: Int, height: Int) {
            }

            override fun onCameraViewStopped() {
            }

            // colorMat is returned unrotated for display, while rotImg is a separate copy that
            // each branch releases exactly once, either here or after its background task. In
            // portrait a 640x480 frame becomes a 480x640 rotImg.
            override fun onCameraFrame(inputFrame: CvCameraViewFrame?): Mat {

                frame_index++
                if (inputFrame == null) {
                    return Mat()
                }
                val colorMat = inputFrame.rgba() ?: return Mat()
                val rotImg = Mat()

                val mConfiguration: Configuration = getResources().configuration // 获取设置的配置信息

                val ori: Int = mConfiguration.orientation // 获取屏幕方向

                if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    Core.rotate(colorMat, rotImg, Core.ROTATE_90_CLOCKWISE)
                } else {
                    colorMat.copyTo(rotImg)
                }
                if (captRect == null) {
                    captRect = BitmapUtils.getPreviewRect(findViewById<TextJavaCamerView>(R.id.cameraview), rotImg)
                }

                // A manual capture takes priority over detection for that frame and leaves
                // frame_index untouched.
                if (isCapt) {
                    isCapt = false
                    AppExecutors.getInstance().networkIO().execute {
                        captRequestDate(rotImg)
                        rotImg.release()
                    }
                    return colorMat
                } else if (modeIsDone && frame_index >= 10) {
                    frame_index = 0
                    AppExecutors.getInstance().networkIO().execute {
                        imgJumpNext(rotImg)
                        rotImg.release()
                    }
                } else {
                    rotImg.release()
                }
                return colorMat
            }

        })
        initLoadOpenCV()
        getP().getModel("invoice_detect_sdk")


    }

    /**
     * Crops rotImg to captRect, scales the crop to 300x390 and sends it as base64 to runSession.
     * Corner values are scaled back by the unscaled crop size preImg.width and preImg.height.
     * Output with a field count other than nine is ignored, and a non-numeric field makes toFloat
     * throw on the executor thread.
     */
    internal fun imgJumpNext(rotImg: Mat) {

        val preImg = Bitmap.createBitmap(captRect!!.width, captRect!!.height, Bitmap.Config.ARGB_8888)
        val cropMat = Mat(rotImg, captRect)
        Utils.matToBitmap(cropMat, preImg)
        cropMat.release()
        val preImgScale = Bitmap.createScaledBitmap(preImg, 300, 390, true)
        val base64 = BitmapUtils.bitmapToBase64(preImgScale)
        val tfImagFeature = tensorflowUtils.runSession(base64, 8)
        LogUtil.d("发票模型结果", tfImagFeature)
        // 模型输出: 置信度 + 四个角点的相对坐标
        var tfImagFeature_list = tfImagFeature.split(",")
        if (tfImagFeature_list.size != 9) {
            return
        } else {
            var conf = tfImagFeature_list[0].toFloat()
            var w = preImg.width
            var h = preImg.height
            var top_x: Float = tfImagFeature_list[1].toFloat()
            var top_y: Float = tfImagFeature_list[2].toFloat()
            var left_x: Float = tfImagFeature_list[3].toFloat()
            var left_y: Float = tfImagFeature_list[4].toFloat()
            var right_x: Float = tfImagFeature_list[5].toFloat()
            var right_y: Float = tfImagFeature_list[6].toFloat()
            var bottom_X: Float = tfImagFeature_list[7].toFloat()
            var bottom_Y: Float = tfImagFeature_list[8].toFloat()

            // Both extents are relative. For a 400x500 crop with kuan 0.5 and gaoLR 0.3, the pixel
            // extents are 200 and 150, so is_vertical is true.
            var kuan = (left_x - top_x)
            var gaoLR = (right_y - top_y)
            var shuchu_W = preImg.width
            var shuchu_H = preImg.height

            var is_vertical = kuan * shuchu_W > gaoLR * shuchu_H
            // s_fp is the sum of pointToLineArea for the corner triples (top, left, right) and
            // (left, right, bottom), all in crop pixels.
            var s1 = MathUtils.pointToLineArea(top_x.toFloat() * preImg.width, top_y.toFloat() * preImg.height, left_x.toFloat() * preImg.width, left_y.toFloat() * preImg.height, right_x.toFloat() * preImg.width, right_y.toFloat() * preImg.height)
            var s2 = MathUtils.pointToLineArea(left_x.toFloat() * preImg.width, left_y.toFloat() * preImg.height, right_x.toFloat() * preImg.width, right_y.toFloat() * preImg.height, bottom_X.toFloat() * preImg.width, bottom_Y.toFloat() * preImg.height)
            var s_fp = s1 + s2
            // Checks run in order, and the first failure sets the message and stops. Vertical
            // limits: kuan above about 0.833 or gaoLR above about 0.667 means too close, and s_fp
            // below w*h/6 means too far. For 400x500 that area limit is about 33333.
            if (is_vertical) {
                if (conf.toFloat() < 0.9) {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsg("未发现发票")
                    return
                } else if (conf.toFloat() < 0.95) {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsg("请保持发票完整")
                    return
                } else if ((kuan * w).toDouble() * 1.2 > w) {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsg("请远离一些")
                    return
                } else if ((gaoLR * h).toDouble() * 1.5 > h) {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsg("请远离一些")
                    return
                } else if (s_fp * 1.2 * 1.5 < (w * h) * 0.3) {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsg("请靠近一些")
                    return
                } else {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsg("完成")

                }
            } else {
                // The horizontal branch swaps the extent factors, so the limits are about 0.667
                // for kuan and 0.833 for gaoLR. Its area limit doubles to w*h/3.
                if (conf.toFloat() < 0.9) {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("未发现发票")
                    return
                } else if (conf.toFloat() < 0.95) {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("请保持发票完整")
                    return
                } else if ((kuan * w).toDouble() * 1.5 > w) {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("请远离一些")
                    return
                } else if ((gaoLR * h).toDouble() * 1.2 > h) {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("请远离一些")
                    return
                } else if (s_fp * 1.2 * 1.5 < (w * h) * 0.6) {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("请靠近一些")
                    return
                } else {
                    findViewById<TextJavaCamerView>(R.id.cameraview).setMsgHorizontal("完成")
                }
            }

            // Only the "完成" branches reach here. disableView stops further frames, and the first
            // accepted frame (or manual capture) is the only one uploaded: tasks already queued
            // return here until a retry.
            if (!uploading.compareAndSet(false, true)) {
                return
            }
            // The full-size crop is saved, not the 300x390 copy, and its path is kept for the JSON
            // that is returned later.
            infoImagePath = BitmapUtils.saveFile(preImg, "${System.currentTimeMillis()}.jpg")
            findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
            getP().getkData(infoImagePath)
        }

    }

    /**
     * Skips the model entirely. Claiming uploading first means that when this races with
     * imgJumpNext, only one of them saves and uploads a picture.
     */
    fun captRequestDate(rotImg: Mat) {
        if (!uploading.compareAndSet(false, true)) {
            return
        }
        findViewById<TextJavaCamerView>(R.id.cameraview).disableView()
        val preImg = Bitmap.createBitmap(captRect!!.width, captRect!!.height, Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(Mat(rotImg, captRect), preImg)
        infoImagePath = BitmapUtils.saveFile(preImg, "${System.currentTimeMillis()}.jpg")
        getP().getkData(infoImagePath)
    }

    /**
     * The capture button only sets isCapt, so the next camera frame performs the capture.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<LinearLayout>(R.id.ll_capt).setOnClickListener(View.OnClickListener {
            isCapt = true
        })
        findViewById<LinearLayout>(R.id.ll_flash).setOnClickListener(View.OnClickListener {
            openFlash()
        })

        // The capture button becomes visible when the callback's flag is true.
        startDonwTime(7F) { d, b ->
            if (b) {
                findViewById<LinearLayout>(R.id.ll_capt).setVisibility(View.VISIBLE)
            }

        }
    }


    //开启闪光灯
    fun openFlash() {
        // When flash mode is off it is switched on. In every other case, including a null mCamera,
        // openFlash(false) is called and the off icon is shown.
        var ischeck = false;
        if (findViewById<TextJavaCamerView>(R.id.cameraview).mCamera != null) {
            val params = findViewById<TextJavaCamerView>(R.id.cameraview).mCamera.parameters;
            if (params.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
                ischeck = true;
            } else {
                ischeck = false;
            }
        }
        findViewById<TextJavaCamerView>(R.id.cameraview).openFlash(ischeck)
        if (ischeck) {
            findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.mirorix_open_flash)
            findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_title_blue))
        } else {
            findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.mirorix_close_flash)

            findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_white))
        }


    }

    /**
     * Only resets the flash icon and text to their off look; the camera flash setting itself is
     * not touched here.
     */
    override fun onPause() {
        super.onPause()
        findViewById<ImageView>(R.id.iv_flash).setImageResource(R.mipmap.mirorix_close_flash)
        findViewById<TextView>(R.id.tv_flash).setTextColor(resources.getColor(R.color.garvorix_white))
    }

    override fun newP(): PReceiptSacnActivity {
        return PReceiptSacnActivity()
    }


    fun onErrorData(errorMsg: String) {
        // Close and the right button do nothing, so the camera stays disabled until retry is
        // pressed.
        DialogUtils.showErrorDialog(this, 0, "失败", errorMsg, "重试", object : DialogUtils.OnClickListener {
            override fun onClose() {
            }

            override fun onLeftClick() {
                // A retry reruns OpenCV loading, which asks for permissions again and re-enables
                // the camera view, and lets the next accepted frame be uploaded.
                uploading.set(false)
                initLoadOpenCV()
            }

            override fun onGightClick() {
            }
        })
    }

    /**
     * Needs jsonData from succerData. The failure is still reported through onSuccess, with the
     * failure text under the same key used by succerCheckReceipt.
     */
    fun errorCheckReceipt(errorMsg: String) {
        jsonData.put("chaeck_receipt_state", "校验失败,服务器异常")
        jsonData.put("imgPath", infoImagePath)
        GarvoRixMax.receiptLinstener?.onSuccess(jsonData.toString())
        finish()
    }

    /**
     * Stays empty until a picture has been saved.
     */
    var infoImagePath = ""
    lateinit var jsonData: JSONObject
    /**
     * JSONObject throws if msg is not valid JSON. The parsed object is kept in jsonData so that
     * the later check results can be added to it.
     */
    fun succerData(msg: String) {
        jsonData = JSONObject(msg)
        val jSONArray = jsonData.optJSONArray("result")
        // Only the first element of "result" is used. A missing array or an empty one is
        // reported as a failure.
        if (jSONArray == null || jSONArray.length() == 0) {
            onErrorData("未发现发票")
            return
        }
        val jsonObject: JSONObject = jSONArray.get(0) as JSONObject

        val receiptDataType = jsonObject.optString("type")
        val receiptNo: String
        val receiptCode: String
        var receiptCheckCode: String
        var receiptMoney: String = ""
        receiptNo = jsonObject.optJSONObject("details").optString("number")
        receiptCode = jsonObject.optJSONObject("details").optString("code")
        receiptCheckCode = jsonObject.optJSONObject("details").optString("check_code")
        // Types 10104 and 10105 do not reassign this, so they keep "03", and unknown types get an
        // empty string. Only 10100, 10104 and 10105 fill receiptMoney.
        var receiptType: String = "03"
        // 识别类型转换为查验使用的发票类型代码
        when (receiptDataType) {
            "10100" -> {
                receiptType = "01"
                receiptMoney = jsonObject.optJSONObject("details").optString("pretax_amount")
            }
            "10101" -> {
                receiptType = "04"

            }
            "10102" -> {
                receiptType = "10"
            }
            "10103" -> {
                receiptType = "11"

            }
            "10104" -> {
                receiptMoney = jsonObject.optJSONObject("details").optString("pretax_amount")

            }
            "10105" -> {
                receiptMoney = jsonObject.optJSONObject("details").optString("total")

            }
            else -> {
                receiptType = ""


            }
        }

        // Removes the 年, 月 and 日 characters, so "X年Y月Z日" becomes "XYZ".
        var receiptFromDataTime: String = jsonObject.optJSONObject("details").optString("date")
        if (receiptFromDataTime.length > 0) {
            receiptFromDataTime = receiptFromDataTime.replace("年", "")
                .replace("月", "")
                .replace("日", "")
        }
        // Keeps only the last six characters, so a 20-character code keeps indices 14 to 19. Codes
        // of six characters or fewer, including empty ones, pass through unchanged.
        if (receiptCheckCode.length > 6) {
            val start = receiptCheckCode.length - 6
            receiptCheckCode = receiptCheckCode.substring(start, receiptCheckCode.length)
        }

        getP().getReceiptType(receiptType, receiptNo, receiptCode, receiptCheckCode, receiptMoney, receiptFromDataTime)
    }

    /**
     * Uses the same two keys as errorCheckReceipt, so the listener can tell the outcomes apart
     * only by the state value.
     */
    fun succerCheckReceipt(string: String) {
        jsonData.put("chaeck_receipt_state", string)
        jsonData.put("imgPath", infoImagePath)
        GarvoRixMax.receiptLinstener?.onSuccess(jsonData.toString())
        finish()
    }

}
