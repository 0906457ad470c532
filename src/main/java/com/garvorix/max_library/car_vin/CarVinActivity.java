/*
 * Runs a camera screen that reads a vehicle VIN: OpenCV is loaded, camera and storage permissions
 * are requested, and the camera view is then enabled so FrameCallback receives each preview frame.
 * Frames are rotated upright in portrait, and at most every tenth one is scored on a background
 * executor by runMode through RunModeTask, once modelHaveDone has opened a TensorFlow session. A
 * confident score, or a press of the capture button, makes imgJumpNext crop the centre box, save
 * it as a JPEG and hand the path to the presenter. succerData and the manual-input dialog report
 * JSON results to the listener held by GarvoRixMax and close the screen. Fields such as vinRect,
 * vinBitmap, frame_index and the volatile flags are shared between the UI thread, the camera frame
 * thread and the executors.
 */
package com.garvorix.max_library.car_vin;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.shargoodata.tf.TensorflowUtils;
import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.CarVinLinstener;
import com.garvorix.max_library.util.AliOssUtils;
import com.garvorix.max_library.util.AnimationUtils;
import com.garvorix.max_library.util.AppExecutors;
import com.garvorix.max_library.util.BitmapUtils;
import com.garvorix.max_library.util.LogUtil;
import com.garvorix.max_library.util.PermissionsUtils;
import com.garvorix.max_library.view.RectView;
import com.garvorix.max_library.view.dialog.MsgMirorixDialog;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.JavaCameraView;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.text.StringsKt;

/**
 * The generic argument ties the activity to PCarVinActivity, which newP creates and getP returns
 * for the getModel and getVinData requests.
 */
public final class CarVinActivity extends BaseActivity<PCarVinActivity> {
    public final String TAG = "CarVinActivity";
    /**
     * Looping scan-line animation started in initData; onDestroy cancels it.
     */
    public Animation startScanAnimation;

    /**
     * Path of the last saved crop, overwritten by both imgJumpNext and upBadImgFile; succerData
     * reports whichever was written last.
     */
    public String vinImagePath = "";
    /**
     * Set only after openSession returns 0 or 1; until then onCameraFrame queues no recognition.
     */
    public boolean modeIsDone;
    /**
     * Frames counted since the last queued recognition, reset to 0 whenever a RunModeTask is
     * queued.
     */
    public int frame_index;
    /**
     * The crop box and its bitmap are created together from the first frame that needs them and
     * reused for later frames, so the bitmap matches the box size.
     */
    public Bitmap vinBitmap;
    public Rect vinRect;
    /**
     * Created lazily on the diskIO executor in modelHaveDone and closed in onDestroy.
     */
    public TensorflowUtils tensorflowUtils;
    /**
     * Counts bad-sample uploads: runMode uploads only while it is below 1, and a failed upload
     * lowers it again.
     */
    public volatile int collectNumber;
    /**
     * Written by the capture button on the UI thread and cleared by the next camera frame, which
     * then captures that frame.
     */
    public volatile boolean downCapture;
    /**
     * Set to true by the capture button together with downCapture.
     */
    public volatile boolean isStandard = true;
    /**
     * Code passed to modelHaveDone, stored on the diskIO thread before the session opens.
     */
    public String modelCode = "";

    @Override
    public PCarVinActivity newP() {
        return new PCarVinActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_vin;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers the frame listener and starts OpenCV loading, which leads to the permission
        // request and then to the camera starting.
        initCamearView();
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CarVinActivity.this.finish();
            }
        });

        ((Button) findViewById(R.id.btn_capat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Requests a one-shot capture; the camera thread sees downCapture on its next
                // frame and saves that frame whatever its score.
                CarVinActivity.this.setStandard(true);
                CarVinActivity.this.setDownCapture(true);
            }
        });

        ((ImageView) findViewById(R.id.iv_flash)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Icon and label both toggle the flash through the same method.
                CarVinActivity.this.openFlash();
            }
        });
        ((TextView) findViewById(R.id.tv_flash)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CarVinActivity.this.openFlash();
            }
        });
        ((ImageView) findViewById(R.id.iv_capt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Icon and label both open the manual-input confirmation.
                CarVinActivity.this.showInputMsg();
            }
        });
        ((TextView) findViewById(R.id.tv_capt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CarVinActivity.this.showInputMsg();
            }
        });

        AnimationUtils.Companion companion = AnimationUtils.Companion;
        ImageView scanLine = (ImageView) this.findViewById(R.id.iv_scan_line);
        // The scan line sweeps with a 1500 ms animation, kept in a field so onDestroy can cancel
        // it.
        this.startScanAnimation = companion.startScanAnimation(scanLine, 1500L);
        // Asks the presenter for the named recognition model; modelHaveDone is the activity method
        // that opens a model file once a path is known.
        this.getP().getModel("vin_code_ocr_sdk");
    }

    /**
     * Confirm runs InputConfirmListener, which reports manual entry and closes the screen; cancel
     * only dismisses the dialog and leaves scanning running.
     */
    private final void showInputMsg() {
        (new MsgMirorixDialog.MsgBuild(this)).setTitle("确定手动输入VIN?").setYesListener("确定", new InputConfirmListener()).setCancelListener("取消", InputCancelListener.INSTANCE).show();
    }

    /**
     * Toggles the torch: it turns on only when the camera is open and its flash mode reads "off".
     * Every other case, including no camera or a null mode, falls through to switching it off and
     * showing the white off-state icon and label.
     */
    public final void openFlash() {
        if (((JavaCameraView) this.findViewById(R.id.camera)).mCamera != null) {
            Camera camera = ((JavaCameraView) this.findViewById(R.id.camera)).mCamera;
            Camera.Parameters parameters = camera.getParameters();
            if ("off".equals(parameters.getFlashMode())) {
                ((JavaCameraView) this.findViewById(R.id.camera)).openFlash(true);
                ((ImageView) this.findViewById(R.id.iv_flash)).setImageResource(R.mipmap.mirorix_open_flash);
                ((TextView) this.findViewById(R.id.tv_flash)).setTextColor(this.getResources().getColor(R.color.garvorix_title_blue));
                return;
            }
        }

        ((JavaCameraView) this.findViewById(R.id.camera)).openFlash(false);
        ((ImageView) this.findViewById(R.id.iv_flash)).setImageResource(R.mipmap.mirorix_close_flash);
        ((TextView) this.findViewById(R.id.tv_flash)).setTextColor(this.getResources().getColor(R.color.garvorix_white));
    }

    /**
     * Loader callback bound to this activity; its success path requests the permissions.
     */
    public LoaderCallback mLoaderCallback = new LoaderCallback(this, this);
    /**
     * Frame listener registered on the camera view in initCamearView.
     */
    public final CameraBridgeViewBase.CvCameraViewListener2 matCallbackWeak = new FrameCallback(this);

    public final void initCamearView() {
        ((JavaCameraView) this.findViewById(R.id.camera)).setCvCameraViewListener(this.matCallbackWeak);
        // The listener is set before loading starts, so it is in place by the time the view is
        // enabled.
        this.initLoadOpenCV();
    }

    /**
     * Calls the success path directly when initDebug finds bundled OpenCV libraries, and otherwise
     * asks the OpenCV manager asynchronously with the same callback. The error dialog's retry
     * button runs this again.
     */
    private final void initLoadOpenCV() {
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.4.11", this.getApplicationContext(), this.mLoaderCallback);
        } else {
            this.mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }

    }

    /**
     * Does nothing for a null or empty path. Otherwise it loads the model on the diskIO executor
     * so the UI thread is not blocked. Elapsed time is logged in whole seconds by integer
     * division, so 2500 ms shows as 2s.
     */
    public final void modelHaveDone(String path, final String code) {
        if (path != null && path.length() != 0) {
            String readyMessage = "模型已经就绪，模型路径：" + path;
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public final void run() {
                    CarVinActivity.this.setModelCode(code);
                    LogUtil.i(CarVinActivity.this.getTAG(), "开始加载模型～");
                    long startTime = System.currentTimeMillis();
                    CarVinActivity activity = CarVinActivity.this;
                    // Reuses an existing TensorflowUtils if an earlier call created one.
                    if (activity.tensorflowUtils == null) {
                        activity.setTensorflowUtils(new TensorflowUtils());
                    }
                    int openSession = CarVinActivity.this.getTensorflowUtils().openSession(path);
                    LogUtil.d("模型文件", "初始化结果为: " + openSession);
                    // Both 0 and 1 count as a usable session; any other result leaves modeIsDone
                    // false, so no frames are scored.
                    if (openSession == 0 || openSession == 1) {
                        CarVinActivity.this.setModeIsDone(true);
                    }
                    long endTime = System.currentTimeMillis();
                    LogUtil.i(CarVinActivity.this.getTAG(), "加载模型结束～,耗时" + (endTime - startTime) / 1000 + "s");
                }
            });
        }

    }

    /**
     * Uses vinRect and vinBitmap as set up by runMode, or sets them up the same way for a capture
     * that comes before any run. The timestamped name gives each capture its own file. Disabling
     * the view stops further frames before the path is handed on.
     */
    final void imgJumpNext(Mat mat) {
        try {
            if (this.vinRect == null || this.vinBitmap == null) {
                this.vinRect = BitmapUtils.getCenterPreviewRect((JavaCameraView) this.findViewById(R.id.camera), (RectView) this.findViewById(R.id.iv_round), mat);
                this.vinBitmap = Bitmap.createBitmap(this.vinRect.width, this.vinRect.height, Bitmap.Config.ARGB_8888);
            }
            // Submat over the crop box; matToBitmap needs the bitmap to have the same width and
            // height as this Mat, which the paired creation above ensures.
            Mat vinMat = new Mat(mat, this.vinRect);
            Utils.matToBitmap(vinMat, this.vinBitmap);
            long timestamp = System.currentTimeMillis();
            String path = BitmapUtils.saveFile(this.vinBitmap, "car_vin" + timestamp + ".jpg");
            this.vinImagePath = path;
            ((JavaCameraView) this.findViewById(R.id.camera)).disableView();
            // The camera view stays disabled after this; only initLoadOpenCV, through the
            // permission callback, enables it again.
            this.getP().getVinData(this.vinImagePath);
        } catch (Throwable e) {
            // Checked exceptions from saving or from the presenter pass through unchanged via
            // rethrow.
            throw rethrow(e);
        }
    }

    /**
     * Scores one rotated frame on the networkIO thread. The centre crop is scaled to 240×40,
     * base64-encoded and passed to runSession with 3, and the result is expected as two
     * comma-separated parts, the first a score. With "0.82,ABC" the score 0.82 is at least 0.7, so
     * imgJumpNext saves this frame. With "0.4,ABC" and collectNumber 0 a bad sample is uploaded.
     * "0.6,ABC", or a result with no comma, does nothing.
     */
    final void runMode(Mat mat) {
        // The first frame to arrive sizes the crop box from the preview view and the overlay view;
        // later frames reuse it.
        if (this.vinRect == null || this.vinBitmap == null) {
            Rect centerRect = BitmapUtils.getCenterPreviewRect((JavaCameraView) this.findViewById(R.id.camera), (RectView) this.findViewById(R.id.iv_round), mat);
            this.vinRect = centerRect;
            int width = centerRect.width;
            Bitmap bitmap = Bitmap.createBitmap(width, centerRect.height, Bitmap.Config.ARGB_8888);
            this.vinBitmap = bitmap;
        }

        Mat vinMat = new Mat(mat, this.vinRect);
        Utils.matToBitmap(vinMat, this.vinBitmap);

        // The filter flag true smooths the image while shrinking it to 240×40.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(this.vinBitmap, 240, 40, true);
        String base64 = BitmapUtils.bitmapToBase64(scaledBitmap);
        TensorflowUtils session = this.tensorflowUtils;
        // With no session yet, nothing is scored; onCameraFrame already waits for modeIsDone
        // before queueing.
        if (session != null) {
            String result = session.runSession(base64, 3);
            // Limit 0 means no limit, so "a,b,c" gives three parts and is skipped just like a
            // single value.
            List<String> scores = StringsKt.split(result, new String[]{","}, false, 0);
            String resultMessage = "返回数据为" + result;
            if (scores.size() != 2) {
                return;
            }

            // A non-numeric first part throws NumberFormatException out of the task on the
            // executor thread.
            double score = Float.parseFloat(scores.get(0));
            int comparison = score < 0.7D ? -1 : (score == 0.7D ? 0 : 1);
            // A confident recognition moves on; a doubtful one is uploaded once as a bad sample
            if (Float.parseFloat(scores.get(0)) >= 0.7D) {
                this.imgJumpNext(mat);
            } else if (this.collectNumber < 1 && Float.parseFloat(scores.get(0)) > 0.3D && Float.parseFloat(scores.get(0)) < 0.5D) {
                this.upBadImgFile(mat);
            }
        }

    }

    @Override
    public void onPause() {
        // Only the flash icon and label are reset to the off look here; openFlash is not called.
        super.onPause();
        ((ImageView) this.findViewById(R.id.iv_flash)).setImageResource(R.mipmap.mirorix_close_flash);
        ((TextView) this.findViewById(R.id.tv_flash)).setTextColor(this.getResources().getColor(R.color.garvorix_white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the TensorFlow session if one was created, then releases the camera and stops the
        // scan animation.
        TensorflowUtils session = this.tensorflowUtils;
        if (session != null) {
            int closeSession = session.closeSession();
            LogUtil.d(this.TAG, "关闭模型" + closeSession);
        }

        ((JavaCameraView) this.findViewById(R.id.camera)).releaseCamera();
        Animation animation = this.startScanAnimation;
        if (animation != null) {
            animation.cancel();
        }

    }

    /**
     * Saves the current crop under one fixed name, so each bad sample overwrites the previous
     * file, and uploads it through AliOssUtils with the "vin" argument. It relies on runMode
     * having set vinRect and vinBitmap just before, and it overwrites vinImagePath with this
     * file's path.
     */
    private final void upBadImgFile(Mat mat) {
        try {
            // Counted before the upload starts, so frames scored in the meantime see 1 and skip
            // further uploads.
            ++this.collectNumber;
            Mat vinMat = new Mat(mat, this.vinRect);
            Utils.matToBitmap(vinMat, this.vinBitmap);

            String path = BitmapUtils.saveFile(this.vinBitmap, "car_vin_bad.jpg");
            this.vinImagePath = path;
            AliOssUtils uploader = AliOssUtils.INSTANCE;
            String imagePath = this.vinImagePath;
            uploader.upImgOssFile(new File(imagePath), "vin", (new Function1() {
                public Object invoke(Object result) {
                    this.invoke(((Boolean) result).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean it) {
                    CarVinActivity activity;
                    // After a failed upload the count drops back, for example from 1 to 0, so a
                    // later doubtful frame can try again; after a success it stays at 1 and no
                    // further uploads happen.
                    if (!it) {
                        activity = CarVinActivity.this;
                        int number = activity.getCollectNumber();
                        activity.setCollectNumber(number - 1);
                        activity.setCollectNumber(number < 0 ? 0 : CarVinActivity.this.getCollectNumber());
                    }

                }
            }));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Adds type "1" and the saved image path to the JSON it receives, so {"a":1} becomes
     * {"a":1,"type":"1","img":path}. It passes the result to the listener registered with
     * GarvoRixMax, if there is one, and closes the screen either way. Invalid JSON throws
     * JSONException through rethrow before finish is reached.
     */
    public final void succerData(String jsonData) {
        try {
            JSONObject jsonObject = (new JSONObject(jsonData)).put("type", "1").put("img", this.vinImagePath);
            CarVinLinstener linstener = GarvoRixMax.Companion.getCarVinLinstener$max_library_release();
            if (linstener != null) {
                String json = jsonObject.toString();
                linstener.onSuccess(json);
            }

            // Finishing leads to onDestroy, which closes the session and releases the camera.
            this.finish();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Shows a non-cancelable dialog titled with errorMsg. Cancel closes the screen; retry reruns
     * initLoadOpenCV, which requests the permissions again and re-enables the camera view.
     */
    public final void onErrorData(String errorcode, String errorMsg) {
        (new MsgMirorixDialog.MsgBuild(this)).setCancelable(false).setTitle(errorMsg).setCancelListener("取消", new ErrorCancelListener()).setYesListener("重试", new ErrorRetryListener()).show();
    }

    public final String getModelCode() {
        return this.modelCode;
    }

    public final void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public final String getTAG() {
        return this.TAG;
    }

    public final Animation getStartScanAnimation() {
        return this.startScanAnimation;
    }

    public final void setStartScanAnimation(Animation startScanAnimation) {
        this.startScanAnimation = startScanAnimation;
    }

    public final String getVinImagePath() {
        return this.vinImagePath;
    }

    public final void setVinImagePath(String vinImagePath) {
        this.vinImagePath = vinImagePath;
    }

    public final boolean getModeIsDone() {
        return this.modeIsDone;
    }

    public final void setModeIsDone(boolean modeIsDone) {
        this.modeIsDone = modeIsDone;
    }

    public final int getFrame_index() {
        return this.frame_index;
    }

    public final void setFrame_index(int frame_index) {
        this.frame_index = frame_index;
    }

    public final Bitmap getVinBitmap() {
        return this.vinBitmap;
    }

    public final void setVinBitmap(Bitmap vinBitmap) {
        this.vinBitmap = vinBitmap;
    }

    public final Rect getVinRect() {
        return this.vinRect;
    }

    public final void setVinRect(Rect vinRect) {
        this.vinRect = vinRect;
    }

    public final TensorflowUtils getTensorflowUtils() {
        return this.tensorflowUtils;
    }

    public final void setTensorflowUtils(TensorflowUtils tensorflowUtils) {
        this.tensorflowUtils = tensorflowUtils;
    }

    public final int getCollectNumber() {
        return this.collectNumber;
    }

    public final void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }

    public final boolean getDownCapture() {
        return this.downCapture;
    }

    public final void setDownCapture(boolean downCapture) {
        this.downCapture = downCapture;
    }

    public final boolean isStandard() {
        return this.isStandard;
    }

    public final void setStandard(boolean isStandard) {
        this.isStandard = isStandard;
    }

    public final CameraBridgeViewBase.CvCameraViewListener2 getMatCallbackWeak() {
        return this.matCallbackWeak;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so callers write throw rethrow(e)
        // without a throws clause; the method never returns normally.
        throw (T) thrown;
    }

    /**
     * Kotlin function object taking the dialog: the Object overload casts and delegates to the
     * typed one, then returns Unit. It reports a manual-entry result of type "2" with no image
     * path and closes the screen.
     */
    private final class InputConfirmListener extends Lambda implements Function1 {
        public Object invoke(Object dialog) {
            this.invoke((MsgMirorixDialog) dialog);
            return Unit.INSTANCE;
        }

        public final void invoke(MsgMirorixDialog it) {
            try {
                it.dismiss();
                JSONObject jsonObject = (new JSONObject()).put("type", "2");
                CarVinLinstener linstener = GarvoRixMax.Companion.getCarVinLinstener$max_library_release();
                if (linstener != null) {
                    String json = jsonObject.toString();
                    linstener.onSuccess(json);
                }

                CarVinActivity.this.finish();
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        InputConfirmListener() {
            super(1);
        }
    }

    /**
     * Dismisses the error dialog and closes the screen.
     */
    private final class ErrorCancelListener extends Lambda implements Function1 {
        public Object invoke(Object dialog) {
            this.invoke((MsgMirorixDialog) dialog);
            return Unit.INSTANCE;
        }

        public final void invoke(MsgMirorixDialog it) {
            it.dismiss();
            CarVinActivity.this.finish();
        }

        ErrorCancelListener() {
            super(1);
        }
    }

    /**
     * Dismisses the error dialog and restarts from OpenCV loading, the path by which a camera view
     * disabled by a capture is enabled again.
     */
    private final class ErrorRetryListener extends Lambda implements Function1 {
        public Object invoke(Object dialog) {
            this.invoke((MsgMirorixDialog) dialog);
            return Unit.INSTANCE;
        }

        public final void invoke(MsgMirorixDialog it) {
            it.dismiss();
            CarVinActivity.this.initLoadOpenCV();
        }

        ErrorRetryListener() {
            super(1);
        }
    }

    /**
     * On SUCCESS it asks for the camera and external storage permissions; every status, SUCCESS
     * included, is still passed on to BaseLoaderCallback.
     */
    public static final class LoaderCallback extends BaseLoaderCallback {
        public final CarVinActivity activity;

        public void onManagerConnected(int status) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                this.activity.requestPermissionsBase(new CameraPermissionResult(this), "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            }

            super.onManagerConnected(status);
        }

        public LoaderCallback(CarVinActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }
    }

    /**
     * Permission outcome for LoaderCallback: a refusal closes the screen and a grant starts the
     * camera preview.
     */
    public static final class CameraPermissionResult implements PermissionsUtils.IPermissionsResult {
        public final LoaderCallback callback;

        public void forbitPermissons() {
            this.callback.activity.finish();
        }

        public void passPermissons() {
            JavaCameraView cameraView = (JavaCameraView)this.callback.activity.findViewById(R.id.camera);
            // The view is marked as permitted before enableView, which then starts frame delivery
            // to FrameCallback.
            cameraView.setFocusable(true);
            ((JavaCameraView)this.callback.activity.findViewById(R.id.camera)).setCameraPermissionGranted();
            ((JavaCameraView)this.callback.activity.findViewById(R.id.camera)).enableView();
        }

        public CameraPermissionResult(LoaderCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * For each preview frame, decides whether to capture it, queue it for scoring or drop it.
     */
    public static final class FrameCallback implements CameraBridgeViewBase.CvCameraViewListener2 {
        public final CarVinActivity activity;

        /**
         * Displays the unrotated rgba frame. correctMat, rotated 90° clockwise in portrait and a
         * copy of the upright frame otherwise, goes to capture and scoring, and is
         * released once they are done with it.
         */
        public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
            Mat captureFrame;
            if (inputFrame != null) {
                captureFrame = inputFrame.rgba();
                if (captureFrame != null) {
                    Mat correctMat = new Mat();
                    Resources resources = this.activity.getResources();
                    if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Core.rotate(captureFrame, correctMat, Core.ROTATE_90_CLOCKWISE);
                    } else {
                        captureFrame.copyTo(correctMat);
                    }

                    // A pending button capture takes priority over scoring and runs synchronously
                    // on this thread; the flag is cleared first, so each press captures a single
                    // frame.
                    if (this.activity.getDownCapture()) {
                        this.activity.setDownCapture(false);
                        this.activity.imgJumpNext(correctMat);
                        correctMat.release();
                        return captureFrame;
                    }

                    CarVinActivity owner = this.activity;
                    // The counter keeps rising while the model loads, so the first frame after
                    // modeIsDone is set is queued at once.
                    owner.setFrame_index(owner.getFrame_index() + 1);
                    // Only every tenth frame is recognised, and only once the model is loaded
                    if (this.activity.getFrame_index() >= 10 && this.activity.getModeIsDone()) {
                        // Ownership of correctMat passes to RunModeTask, which releases it, so it
                        // is not released here.
                        AppExecutors.getInstance().networkIO().execute(new RunModeTask(this, correctMat));
                        this.activity.setFrame_index(0);
                        return captureFrame;
                    }

                    // Frames neither captured nor queued free their copy at once, so native memory
                    // does not build up.
                    correctMat.release();
                    return captureFrame;
                }
            }

            // A missing frame gives an empty Mat to display.
            captureFrame = new Mat();
            return captureFrame;
        }

        public void onCameraViewStarted(int width, int height) {
            this.activity.getTAG();
            StringBuilder size = (new StringBuilder()).append("height:").append(height).append(",width:").append(width);
        }

        public void onCameraViewStopped() {
            this.activity.getTAG();
        }

        public FrameCallback(CarVinActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Queued by onCameraFrame to score one rotated frame on the networkIO executor, off the camera
     * thread, and release it afterwards.
     */
    public static final class RunModeTask implements Runnable {
        public final FrameCallback callback;
        public final Mat correctMat;

        public final void run() {
            this.callback.activity.runMode(this.correctMat);
            // Released only after runMode returns, because imgJumpNext and upBadImgFile read the
            // Mat synchronously.
            this.correctMat.release();
        }

        public RunModeTask(FrameCallback callback, Mat correctMat) {
            this.callback = callback;
            this.correctMat = correctMat;
        }
    }

    /**
     * Kotlin mutable property reference to tensorflowUtils on a given activity: get and set go
     * through the accessors, and getName and getSignature give the property name and the JVM
     * getter signature.
     */
    public static final class ModelTensorflowProperty extends MutablePropertyReference0 {
        public Object get() {
            return ((CarVinActivity)this.receiver).getTensorflowUtils();
        }

        public void set(Object value) {
            ((CarVinActivity)this.receiver).setTensorflowUtils((TensorflowUtils)value);
        }

        public String getName() {
            return "tensorflowUtils";
        }

        public String getSignature() {
            return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
        }

        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CarVinActivity.class);
        }

        public ModelTensorflowProperty(CarVinActivity activity) {
            super(activity);
        }
    }

    /**
     * Same tensorflowUtils property reference as ModelTensorflowProperty, bound to the activity
     * passed in.
     */
    public static final class DestroyTensorflowProperty extends MutablePropertyReference0 {
        public Object get() {
            return ((CarVinActivity)this.receiver).getTensorflowUtils();
        }

        public void set(Object value) {
            ((CarVinActivity)this.receiver).setTensorflowUtils((TensorflowUtils)value);
        }

        public String getName() {
            return "tensorflowUtils";
        }

        public String getSignature() {
            return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
        }

        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CarVinActivity.class);
        }

        public DestroyTensorflowProperty(CarVinActivity activity) {
            super(activity);
        }
    }

    /**
     * Property reference to vinRect, built the same way as ModelTensorflowProperty.
     */
    public static final class VinRectProperty extends MutablePropertyReference0 {
        public Object get() {
            return ((CarVinActivity)this.receiver).getVinRect();
        }

        public void set(Object value) {
            ((CarVinActivity)this.receiver).setVinRect((Rect)value);
        }

        public String getName() {
            return "vinRect";
        }

        public String getSignature() {
            return "getVinRect()Lorg/opencv/core/Rect;";
        }

        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CarVinActivity.class);
        }

        public VinRectProperty(CarVinActivity activity) {
            super(activity);
        }
    }

    /**
     * Property reference to vinBitmap, built the same way as ModelTensorflowProperty.
     */
    public static final class VinBitmapProperty extends MutablePropertyReference0 {
        public Object get() {
            return ((CarVinActivity)this.receiver).getVinBitmap();
        }

        public void set(Object value) {
            ((CarVinActivity)this.receiver).setVinBitmap((Bitmap)value);
        }

        public String getName() {
            return "vinBitmap";
        }

        public String getSignature() {
            return "getVinBitmap()Landroid/graphics/Bitmap;";
        }

        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CarVinActivity.class);
        }

        public VinBitmapProperty(CarVinActivity activity) {
            super(activity);
        }
    }

    /**
     * Another tensorflowUtils property reference, identical in behaviour to
     * ModelTensorflowProperty.
     */
    public static final class RunTensorflowProperty extends MutablePropertyReference0 {
        public Object get() {
            return ((CarVinActivity)this.receiver).getTensorflowUtils();
        }

        public void set(Object value) {
            ((CarVinActivity)this.receiver).setTensorflowUtils((TensorflowUtils)value);
        }

        public String getName() {
            return "tensorflowUtils";
        }

        public String getSignature() {
            return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
        }

        public KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CarVinActivity.class);
        }

        public RunTensorflowProperty(CarVinActivity activity) {
            super(activity);
        }
    }

    /**
     * Stateless shared instance used as the manual-input cancel action; it only dismisses the
     * dialog, leaving the scan running.
     */
    public static final class InputCancelListener extends Lambda implements Function1 {
        public static final InputCancelListener INSTANCE = new InputCancelListener();

        public Object invoke(Object dialog) {
            this.invoke((MsgMirorixDialog)dialog);
            return Unit.INSTANCE;
        }

        public final void invoke(MsgMirorixDialog it) {
            it.dismiss();
        }

        public InputCancelListener() {
            super(1);
        }
    }
}
