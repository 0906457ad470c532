/*
 * Drives a camera screen that looks for a vehicle licence document in live frames and hands back a
 * cropped photo of it. After camera and storage permissions are granted, OpenCV is loaded and the
 * camera view is enabled, and FrameCallback receives each frame on the camera thread. Every tenth
 * frame while no run is active, and once per capture-button press, a cloned frame is queued to the
 * disk I/O executor, where runMode crops it, runs a detection model, checks confidence, area and
 * edges, and then runs a type model. The two models share the single tensorflowUtils field, so
 * runMode closes the first session before opening the second. A recognised type either reaches the
 * GarvoRixMax listener as JSON or goes to the presenter, and onSuccerData closes the screen.
 */
package com.garvorix.max_library.driving;

import android.Manifest;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shargoodata.tf.TensorflowUtils;
import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.CarDrivingLinstener;
import com.garvorix.max_library.util.AliOssUtils;
import com.garvorix.max_library.util.AnimationUtils;
import com.garvorix.max_library.util.AppExecutors;
import com.garvorix.max_library.util.BitmapUtils;
import com.garvorix.max_library.util.DialogUtils;
import com.garvorix.max_library.util.LogUtil;
import com.garvorix.max_library.util.MathUtils;
import com.garvorix.max_library.util.PermissionsUtils;
import com.garvorix.max_library.view.TextJavaCamerView;
import com.garvorix.max_library.view.dialog.FullExampleDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Rect;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.text.StringsKt;

/**
 * Screen for the driving licence scan; getP() returns the PCarDrivingActivity that newP creates.
 */
public final class CarDrivingActivity extends BaseActivity<PCarDrivingActivity> {

    /**
     * 索引数
     */
    public int indexNumber;
    /**
     * 扫描线动画
     */
    public Animation startScanAnimation;
    /**
     * Holds one model session at a time; modelHaveDone, runMode and the property reference classes
     * all read or replace this one instance.
     */
    public TensorflowUtils tensorflowUtils;
    public final String TAG = "DrivingActivity";
    /**
     * 筛选区域
     */
    public Rect captRect;
    /**
     * 运行标识符
     */
    public volatile boolean isRuning;
    /**
     * 是否点击了拍照
     */
    public boolean isCapt;

    /**
     * 收集不好的图片数量
     */
    public volatile int collectNumber;


    /**
     * Runs once OpenCV is available; the camera view is only enabled here, so no frames reach
     * matCallback before this point.
     */
    public BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS: {
                    getTAG();
                    TextJavaCamerView cameraView = findViewById(R.id.cameraview);
                    cameraView.setFocusable(true);
                    ((TextJavaCamerView) findViewById(R.id.cameraview)).setCameraPermissionGranted();
                    ((TextJavaCamerView) findViewById(R.id.cameraview)).enableView();
                }
                break;
                default:
                    break;
            }
            // The base class also gets every status, including non-success ones that the switch
            // ignores.
            super.onManagerConnected(status);
        }
    };

    /**
     * A single listener instance is kept so initData can register it on the camera view.
     */
    public final CameraBridgeViewBase.CvCameraViewListener2 matCallback
            = new FrameCallback(this);

    /**
     * Shared by initData and the retry button in onErrorMsg. If the user refuses any permission
     * the screen closes.
     */
    private void initLoadOpenCV() {
        requestPermissionsBase(new PermissionsUtils.IPermissionsResult() {
            @Override
            public void forbitPermissons() {
                finish();
            }

            @Override
            public void passPermissons() {
                // 加载opencv
                if (!OpenCVLoader.initDebug()) {
                    // The bundled OpenCV library could not be loaded, so the library is loaded
                    // asynchronously for version 3.4.11, and mLoaderCallback gets the result
                    // later.
                    OpenCVLoader.initAsync("3.4.11", getApplicationContext(), mLoaderCallback);
                } else {
                    // The bundled library loaded, so the success path is run directly; both
                    // branches end in the same camera-enable step.
                    mLoaderCallback.onManagerConnected(BaseLoaderCallback.SUCCESS);
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Uploads a crop of a low-confidence frame. collectNumber caps this at one upload; it is
     * raised before the upload starts and lowered only if the upload fails.
     */
    private final void upBadImgFile(Mat mat) throws IOException {
        // With collectNumber at 0 the first call proceeds and raises it to 1, so every later call
        // returns here until a failed upload brings it back to 0.
        if (collectNumber >= 1) {
            return;
        }

        collectNumber++;
        // The crop uses the ll_content_aplea area, not captRect, so the uploaded image matches the
        // saved result crop in runMode.
        Rect rect = BitmapUtils.getCenterPreviewRect(findViewById(R.id.cameraview),
                findViewById(R.id.ll_content_aplea), mat);
        Mat submat = new Mat(mat, rect);
        Bitmap mCVSrc = Bitmap.createBitmap(submat.width(), submat.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(submat, mCVSrc);

        // A fixed file name is used, so each bad image goes to the same name.
        String path = BitmapUtils.saveFile(mCVSrc, "car_driving_bad.jpg");

        /**
         * AliOss上传图片回调
         */
        class UpBadImgFileCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

            UpBadImgFileCallback() {
                // Declares the function as taking one argument.
                super(1);
            }

            @Override
            public Unit invoke(Boolean success) {
                // Unboxes the Kotlin Boolean and passes it to the primitive overload.
                invoke(success.booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * A successful upload leaves collectNumber at 1, which blocks further uploads; only a
             * failure releases the slot.
             */
            public final void invoke(boolean success) {
                if (!success) {
                    // Example: a stored value of 1 is set to 0. The second set keeps that 0,
                    // because the saved old value 1 is not below 0.
                    int collectNumber = getCollectNumber();
                    setCollectNumber(collectNumber - 1);
                    setCollectNumber(collectNumber < 0 ? 0 : getCollectNumber());
                }
            }
        }

        // 上传图片到OSS
        AliOssUtils.INSTANCE.upImgOssFile(new File(path), "carDriving", new UpBadImgFileCallback());
    }

    /**
     * Loads the detection model off the main thread. It creates the TensorflowUtils if needed and
     * opens vehicle_detect.pb from the external cache directory.
     */
    public final void modelHaveDone() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public final void run() {
                if (tensorflowUtils == null) {
                    setTensorflowUtils(new TensorflowUtils());
                }
                StringBuilder sb = new StringBuilder();
                File externalCacheDir = getExternalCacheDir();
                // If there is no external cache directory, StringBuilder appends "null", so the
                // path becomes "null/vehicle_detect.pb" and the open result logged below shows the
                // outcome.
                String absolutePath = sb.append(externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null).append(File.separator).append("vehicle_detect.pb").toString();
                int openSession = getTensorflowUtils().openSession(absolutePath);
                LogUtil.d("行驶证模型文件", "初始化结果为: " + openSession + "  地址:" + absolutePath);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera view is stopped here so no more frames arrive for this activity.
        TextJavaCamerView disableView = findViewById(R.id.cameraview);
        if (disableView != null) {
            disableView.disableView();
        }
        if (this.startScanAnimation != null) {
            startScanAnimation.cancel();
        }
        LogUtil.e(TAG, "页面销毁");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 初始化opencv
        initLoadOpenCV();

        // The scan line animation is kept so onDestroy can cancel it.
        this.startScanAnimation = AnimationUtils.Companion.startScanAnimation(findViewById(R.id.iv_scan_line), 4000L);
        ((Button) findViewById(R.id.btn_capt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Only sets a flag; the next camera frame reads it, clears it and queues a
                // CaptureTask.
                setCapt(true);
            }
        });

        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_example)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FullExampleDialog fullExampleDialog = new FullExampleDialog(context);
                fullExampleDialog.setImg(R.drawable.garvorix_car_driving_ex).show();
            }
        });

        ((TextJavaCamerView) findViewById(R.id.cameraview)).setCvCameraViewListener(matCallback);
        // Requests the model named vehicle_ocr_sdk from the presenter.
        this.getP().getModel("vehicle_ocr_sdk");
    }

    /**
     * Runs on the disk I/O executor for one cloned frame. It opens the detection model, crops to
     * captRect and scores the crop, then either sets a hint message on the camera view or runs the
     * type model and delivers the result. The finally block always closes the session, clears
     * isRuning and releases the frame when tensorflowUtils is set.
     */
    final void runMode(Mat srcmat) {
        try {
            TensorflowUtils tensorflowUtils;
            List<String> splitResult;
            String base64CompatImageInput;
            Rect centerPreviewRect;
            Mat mat;
            Bitmap createBitmap;
            String filepath;
            int size;

            try {
                // Set before any work so FrameCallback queues no new periodic run while this one
                // is active.
                isRuning = true;
                if (this.tensorflowUtils == null) {
                    this.tensorflowUtils = new TensorflowUtils();
                    // If no model object exists yet, this call only creates one and skips the
                    // frame; the finally block still closes the session, clears isRuning and
                    // releases srcmat.
                    return;
                } else {
                    StringBuilder sb = new StringBuilder();
                    File externalCacheDir = getExternalCacheDir();
                    String absolutePath = sb.append(externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null).append(File.separator).append("vehicle_detect.pb").toString();
                    TensorflowUtils detectUtils = this.tensorflowUtils;
                    if (detectUtils != null) {
                        // The detection session is opened again on every run, because the finally
                        // block or the type model step closes it each time.
                        int openSession = detectUtils.openSession(absolutePath);
                        LogUtil.d(TAG, "第一个模型(行驶证检测)加载结果为:" + openSession);
                        // captRect was worked out from the first corrected frame, so this crop is
                        // the on-screen capture frame area.
                        Mat submat = new Mat(srcmat, captRect);
                        Bitmap mCVSrc = Bitmap.createBitmap(submat.width(), submat.height(), Bitmap.Config.ARGB_8888);
                        Utils.matToBitmap(submat, mCVSrc);

                        // The crop is scaled to 400×280 before encoding. The model's normalised
                        // corner coordinates are later multiplied by these same two numbers.
                        base64CompatImageInput
                                = BitmapUtils.bitmapToBase64(Bitmap.createScaledBitmap(mCVSrc, 400, 280, true));
                        TensorflowUtils detectRunUtils = this.tensorflowUtils;
                        if (detectRunUtils != null) {
                            String runSession = detectRunUtils.runSession(base64CompatImageInput, 4);
                            // The detection output is expected as nine comma-separated numbers: a
                            // confidence and then four x,y corner pairs.
                            splitResult = StringsKt.split(runSession, new String[]{","}, false, 0);
                        } else {
                            throw new UninitializedPropertyAccessException("tensorflowUtils");
                        }
                    } else {
                        throw new UninitializedPropertyAccessException("tensorflowUtils");
                    }
                }

                LogUtil.d(TAG, "第一个模型返回的数据为:," + splitResult);
                // Confidence bands on the first value: below 0.8 means no document; from 0.8 up to
                // 0.99 asks the user to hold steady; 0.99 and above goes on to the geometry
                // checks. Frames strictly between 0.8 and 0.9 are also offered to upBadImgFile.
                if (splitResult.size() != 9) {
                    ((TextJavaCamerView) findViewById(R.id.cameraview)).setMsg("未检测到证件");
                    LogUtil.d(TAG, "返回数据长度不够认为图片不规范,或者错误");
                } else if (Float.parseFloat(splitResult.get(0)) < 0.8D) {
                    ((TextJavaCamerView) findViewById(R.id.cameraview)).setMsg("未发现证件");
                } else if (Float.parseFloat(splitResult.get(0)) < 0.99D) {
                    if (Float.parseFloat(splitResult.get(0)) < 0.9D
                            && Float.parseFloat(splitResult.get(0)) > 0.8D) {
                        upBadImgFile(srcmat);
                    }

                    ((TextJavaCamerView) findViewById(R.id.cameraview)).setMsg("请保持平稳");
                } else {
                    // Two pointToLineArea values over corner triples that share the (1,2) and
                    // (7,8) corners are added and divided by 112000 = 400×280, giving a fraction
                    // of the scaled image. For example, a sum of 78400 gives 0.7.
                    float area = (MathUtils.Companion.pointToLineArea
                            (Float.parseFloat(splitResult.get(1)) * 400,
                                    Float.parseFloat(splitResult.get(2)) * 280,
                                    Float.parseFloat(splitResult.get(5)) * 400,
                                    Float.parseFloat(splitResult.get(6)) * 280,
                                    Float.parseFloat(splitResult.get(7)) * 400,
                                    Float.parseFloat(splitResult.get(8)) * 280) +
                            MathUtils.Companion.pointToLineArea(
                                    Float.parseFloat(splitResult.get(1)) * 400,
                                    Float.parseFloat(splitResult.get(2)) * 280,
                                    Float.parseFloat(splitResult.get(3)) * 400,
                                    Float.parseFloat(splitResult.get(4)) * 280,
                                    Float.parseFloat(splitResult.get(7)) * 400,
                                    Float.parseFloat(splitResult.get(8)) * 280)) / 112000;
                    LogUtil.d(TAG, "面积为" + area);
                    // Accepted fractions are 0.55 to 0.80. Above that the user is told to move
                    // back, and below it to move closer; 0.7 passes both checks.
                    if (area > 0.80D) {
                        LogUtil.e(TAG, "图片面积占比不足" + area);
                        ((TextJavaCamerView) findViewById(R.id.cameraview)).setMsg("请远离一点");
                    } else if (area < 0.55D) {
                        LogUtil.e(TAG, "图片面积占比不足" + area);
                        ((TextJavaCamerView) findViewById(R.id.cameraview)).setMsg("请靠近一点");
                    } else if (Float.parseFloat(splitResult.get(1)) * 400 < 20.0F
                            || Float.parseFloat(splitResult.get(3)) * 400 > 380.0F
                            || Float.parseFloat(splitResult.get(5)) * 400 < 20.0F
                            || Float.parseFloat(splitResult.get(7)) * 400 > 380.0F
                            || Float.parseFloat(splitResult.get(2)) * 280 < 10.0F
                            || Float.parseFloat(splitResult.get(4)) * 280 < 10.0F
                            || Float.parseFloat(splitResult.get(6)) * 280 > 270.0F
                            || Float.parseFloat(splitResult.get(8)) * 280 > 270.0F) {
                        // Reached when a corner is within 20 px of the left or right edge or
                        // within 10 px of the top or bottom edge of the 400×280 image, using fixed
                        // corner order: points 1 and 3 are tested against the top, points 5 and 7
                        // against the bottom.
                        LogUtil.e(TAG, "图片不完整有缺角");
                        ((TextJavaCamerView) findViewById(R.id.cameraview)).setMsg("请将行驶证全部放入框内");
                    } else {
                        tensorflowUtils = this.tensorflowUtils;
                        if (tensorflowUtils == null) {
                            throw new UninitializedPropertyAccessException("tensorflowUtils");
                        }
                        // Only one session is held at a time, so the detection model is closed
                        // before the type model opens on the same object.
                        int closeResult = tensorflowUtils.closeSession();
                        StringBuilder typePathBuilder = new StringBuilder();
                        File cacheDir = getExternalCacheDir();
                        String typeModelPath = typePathBuilder.append(cacheDir != null ? cacheDir.getAbsolutePath() : null).append(File.separator).append("vehicle_which.pb").toString();
                        TensorflowUtils typeUtils = this.tensorflowUtils;
                        if (typeUtils != null) {
                            int typeOpenResult = typeUtils.openSession(typeModelPath);
                            LogUtil.d(TAG, "第二个模型(类型检测)开启结果为 " + typeOpenResult + " 面积为:" + area + " 第一个模型关闭结果为 " + closeResult);
                            tensorflowUtils = this.tensorflowUtils;
                            if (tensorflowUtils != null) {
                                // The type model scores the same base64 image that the detection
                                // model used.
                                String typeResult = tensorflowUtils.runSession(base64CompatImageInput, 7);
                                LogUtil.d(TAG, "第二个模型运行结果为 " + typeResult);
                                splitResult = StringsKt.split(typeResult, new String[]{","}, false, 0);
                            } else {
                                throw new UninitializedPropertyAccessException("tensorflowUtils");
                            }

                            // Exactly four type scores are expected; any other count ends the run
                            // with no message, and the finally block still cleans up.
                            if (splitResult.size() != 4) {
                                return;
                            }

                            // 找到第一个置信度大于0.999的类型下标,没有则为-1
                            size = splitResult.size();
                            int i = 0;
                            while (true) {
                                if (i < size) {
                                    if (Float.parseFloat(splitResult.get(i)) > 0.999) {
                                        size = i;
                                        break;
                                    }

                                    ++i;
                                    continue;
                                }

                                // No score exceeded 0.999, so the run ends with an unknown-type
                                // message.
                                size = -1;
                                break;
                            }

                            if (size == -1) {
                                ((TextJavaCamerView) findViewById(R.id.cameraview)).setMsg("未知类型");
                            } else {
                                ((TextJavaCamerView) findViewById(R.id.cameraview)).disableView();
                                // A type was found and the camera view has been stopped. The saved
                                // photo uses the ll_content_aplea area of the full frame, not the
                                // model's 400×280 crop.
                                centerPreviewRect = BitmapUtils.getCenterPreviewRect(findViewById(R.id.cameraview),
                                        findViewById(R.id.ll_content_aplea), srcmat);
                                mat = new Mat(srcmat, centerPreviewRect);
                                createBitmap = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
                                Utils.matToBitmap(mat, createBitmap);

                                // The current time in milliseconds names the file, so each
                                // accepted capture gets its own file.
                                filepath = BitmapUtils.saveFile(createBitmap, System.currentTimeMillis() + ".jpg");
                                // Index 2 and index 3 return JSON straight to the listener. Only
                                // indexes 0 and 1 reach the presenter, as side "face" or "back".
                                if (size == 2) {
                                    String json
                                            = "{\"config_str\":\"车子\",\"imgPath\":\"" + filepath + "\"}";

                                    // onSuccerData calls the listener and finishes the activity,
                                    // so it is posted to the UI thread from this executor thread.
                                    runOnUiThread(() -> onSuccerData(json));
                                } else if (size == 3) {

                                    String json
                                            = "{\"config_str\":\"白面\",\"imgPath\":\"" + filepath + "\"}";

                                    runOnUiThread(() -> onSuccerData(json));
                                } else {
                                    PCarDrivingActivity presenter = this.getP();
                                    presenter.getDrivingCar(filepath, size == 0 ? "face"
                                            : (size == 1 ? "back" : ""));
                                }
                            }
                        } else {
                            throw new UninitializedPropertyAccessException("tensorflowUtils");
                        }
                    }
                }
            } finally {
                // Runs after every return or exception in the try, so each cloned frame is
                // released and periodic scans can resume.
                tensorflowUtils = this.tensorflowUtils;
                if (tensorflowUtils != null) {
                    tensorflowUtils.closeSession();
                    isRuning = false;
                    srcmat.release();
                } else {
                    throw new UninitializedPropertyAccessException("tensorflowUtils");
                }
            }
        } catch (Throwable thrown) {
            // 受检异常原样抛出
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows an error dialog. The right button loads OpenCV and the camera again, and the left
     * button or closing the dialog ends the screen.
     */
    public final void onErrorMsg(String errorString) {
        DialogUtils.showTokenInvalid(this.context, "错误", errorString, new DialogUtils.OnClickListener() {

            @Override
            public void onGightClick() {
                initLoadOpenCV();
            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
    }

    /**
     * Passes the result JSON to the listener registered with GarvoRixMax, if there is one, then
     * always closes the screen.
     */
    public final void onSuccerData(final String jsonData) {
        // The listener comes from GarvoRixMax and may be absent; finish is still called in that
        // case.
        CarDrivingLinstener listener = GarvoRixMax.Companion.getCarDriving$max_library_release();
        if (listener != null) {
            listener.onSuccess(jsonData);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driving;
    }

    @Override
    public PCarDrivingActivity newP() {
        return new PCarDrivingActivity();
    }

    public final int getIndexNumber() {
        return this.indexNumber;
    }

    public final void setIndexNumber(int indexNumber) {
        this.indexNumber = indexNumber;
    }

    public final Animation getStartScanAnimation() {
        return this.startScanAnimation;
    }

    public final void setStartScanAnimation(Animation startScanAnimation) {
        this.startScanAnimation = startScanAnimation;
    }

    /**
     * Throws UninitializedPropertyAccessException until setTensorflowUtils or runMode has created
     * the object; modelHaveDone sets it before calling this.
     */
    public final TensorflowUtils getTensorflowUtils() {
        TensorflowUtils tensorflowUtils = this.tensorflowUtils;
        if (tensorflowUtils == null) {
            throw new UninitializedPropertyAccessException("tensorflowUtils");
        }
        return tensorflowUtils;
    }

    public final void setTensorflowUtils(TensorflowUtils tensorflowUtils) {
        this.tensorflowUtils = tensorflowUtils;
    }

    public final String getTAG() {
        return this.TAG;
    }

    public final Rect getCaptRect() {
        return this.captRect;
    }

    public final void setCaptRect(Rect captRect) {
        this.captRect = captRect;
    }

    public final boolean isRuning() {
        return this.isRuning;
    }

    public final void setRuning(boolean isRuning) {
        this.isRuning = isRuning;
    }

    public final boolean isCapt() {
        return this.isCapt;
    }

    public final void setCapt(boolean isCapt) {
        this.isCapt = isCapt;
    }

    public final int getCollectNumber() {
        return this.collectNumber;
    }

    public final void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }

    public final CameraBridgeViewBase.CvCameraViewListener2 getMatCallback() {
        return this.matCallback;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 行驶证识别的相机帧回调
     */
    public static final class FrameCallback implements CameraBridgeViewBase.CvCameraViewListener2 {

        /**
         * Holds the activity so each frame can update its counters, flags and captRect.
         */
        public FrameCallback(CarDrivingActivity activity) {
            this.activity = activity;
        }

        public final CarDrivingActivity activity;

        @Override
        public void onCameraViewStarted(int width, int height) {
            activity.getTAG();
            StringBuilder sb = new StringBuilder();
            sb.append("height:");
            sb.append(height);
            sb.append(",width:");
            sb.append(width);
        }

        @Override
        public void onCameraViewStopped() {
            activity.getTAG();
        }

        /**
         * Runs on the camera thread: counts frames, rotates portrait frames, and queues model runs on
         * the disk I/O executor, each with its own clone of the frame. The unrotated frame is returned
         * for display.
         */
        @Override
        public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
            //设置全局索引表示索引
            activity.setIndexNumber(activity.getIndexNumber() + 1);
            // A missing frame or missing RGBA data yields an empty Mat and queues no work, but the
            // frame still counts towards indexNumber.
            if (inputFrame != null) {
                Mat mat = inputFrame.rgba();
                if (mat != null) {
                    /**
                     * 矫正后的图片
                     */
                    Mat correctMat = new Mat();

                    // The orientation is read on every frame, so turning the device changes the
                    // rotation from the next frame on.
                    Resources resources = activity.getResources();
                    // A portrait frame is rotated 90° clockwise into correctMat; a landscape frame is
                    // already upright and is copied.
                    if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        //这里由回调的mat,返回给correctMat
                        Core.rotate(mat, correctMat, Core.ROTATE_90_CLOCKWISE);
                    } else {
                        mat.copyTo(correctMat);
                    }
                    // Computed only once, from the first frame's corrected size and the ll_content
                    // area; later frames reuse it even if their size changes.
                    if (activity.getCaptRect() == null) {
                        activity.setCaptRect(BitmapUtils.getCenterPreviewRect(
                                (TextJavaCamerView) activity.findViewById(R.id.cameraview),
                                (FrameLayout) activity.findViewById(R.id.ll_content),
                                correctMat));
                    }

                    //拍照
                    if (activity.isCapt()) {
                        activity.setCapt(false);
                        // Capture does not check isRuning, so a capture run can start while a
                        // periodic run is still working.
                        AppExecutors.getInstance().diskIO().execute(new CaptureTask(this, correctMat.clone()));
                    }

                    // Example: frames 1 to 10 raise indexNumber to 10, so the tenth frame queues a
                    // run and resets the count; while isRuning is true the count keeps growing and
                    // the next idle frame queues a run.
                    if (activity.getIndexNumber() >= 10 && !activity.isRuning()) {
                        activity.setIndexNumber(0);
                        // The clone is needed because correctMat is released before this method
                        // returns, while the task runs later on another thread.
                        AppExecutors.getInstance().diskIO().execute(new PeriodicTask(this, correctMat.clone()));
                    }
                    // Each queued run got its own clone, so this frame's correctMat is done with.
                    correctMat.release();
                    return mat;
                }
            }

            return new Mat();
        }


    }

    /**
     * Runs a frame queued by the capture button. The Mat is a clone made for this run alone, and
     * runMode releases it.
     */
    public static final class CaptureTask implements Runnable {


        public final FrameCallback callback;
        public final Mat correctMat;

        @Override
        public final void run() {
            // Calls runMode on the executor thread, not on the camera thread.
            callback.activity.runMode(correctMat);
        }


        public CaptureTask(FrameCallback callback, Mat mat) {
            this.callback = callback;
            this.correctMat = mat;
        }
    }

    /**
     * Runs the periodic tenth-frame check. The Mat is a clone made for this run alone, and runMode
     * releases it.
     */
    public static final class PeriodicTask implements Runnable {

        public final FrameCallback callback;

        public final Mat correctMat;

        @Override
        public final void run() {
            // Like CaptureTask, this runs the whole detection and type pipeline on the executor
            // thread.
            callback.activity.runMode(this.correctMat);
        }


        public PeriodicTask(FrameCallback callback, Mat mat) {
            this.callback = callback;
            this.correctMat = mat;
        }
    }

    /**
     * Kotlin property reference bound to one activity; get and set go through the tensorflowUtils
     * getter and setter, so get throws while the field is unset. getSignature gives the getter's
     * JVM descriptor.
     */
    public static final class ModelTensorflowProperty extends MutablePropertyReference0 {
        @Override
        public Object get() {
            return ((CarDrivingActivity) this.receiver).getTensorflowUtils();
        }

        @Override
        public void set(Object value) {
            ((CarDrivingActivity) this.receiver).setTensorflowUtils((TensorflowUtils) value);
        }


        public ModelTensorflowProperty(CarDrivingActivity activity) {
            super(activity);
        }

        @Override
        public String getName() {
            return "tensorflowUtils";
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CarDrivingActivity.class);
        }

        @Override
        public String getSignature() {
            return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
        }
    }

    /**
     * Same binding and behaviour as ModelTensorflowProperty: reads and writes tensorflowUtils
     * through its getter and setter.
     */
    public static final class RunTensorflowProperty extends MutablePropertyReference0 {
        @Override
        public Object get() {
            return ((CarDrivingActivity) this.receiver).getTensorflowUtils();
        }

        @Override
        public void set(Object value) {
            ((CarDrivingActivity) this.receiver).setTensorflowUtils((TensorflowUtils) value);
        }


        public RunTensorflowProperty(CarDrivingActivity activity) {
            super(activity);
        }

        @Override
        public String getName() {
            return "tensorflowUtils";
        }

        @Override
        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CarDrivingActivity.class);
        }

        @Override
        public String getSignature() {
            return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
        }
    }
}
