/*
 * Camera screen that grabs one cropped preview frame on request and hands it to the presenter's
 * getDriverCar call as a saved JPEG path and a Base64 string. initData asks for permissions and
 * loads OpenCV; when the loader reports success, the camera view is enabled with matCallback
 * attached. Each preview frame passes through onCameraFrame. A button click sets isCapt and
 * captureType, and the next frame sends an upright copy to runMode on the disk executor. Results
 * come back through onSuccerData, which forwards JSON to the registered listener, or through
 * onErrorMsg, whose retry path reruns initLoadOpenCV.
 */
package com.garvorix.max_library.car_driver;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.shargoodata.tf.TensorflowUtils;
import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.CarDriverLinstener;
import com.garvorix.max_library.util.AnimationUtils;
import com.garvorix.max_library.util.AppExecutors;
import com.garvorix.max_library.util.BitmapUtils;
import com.garvorix.max_library.util.DialogUtils;
import com.garvorix.max_library.util.LogUtil;
import com.garvorix.max_library.util.PermissionsUtils;
import com.garvorix.max_library.view.TextJavaCamerView;
import com.garvorix.max_library.view.dialog.FullExampleDialog;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame;
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Rect;

/**
 * The type parameter ties the activity to its presenter, which newP builds and getP returns for
 * the upload call.
 */
public final class CarDriverActivity extends BaseActivity<PCarDriverActivity> {

    public final String TAG;
    public Animation startScanAnimation;
    /**
     * Built in the instance initializer, so it already exists when initData registers it with the
     * camera view.
     */
    public final CvCameraViewListener2 matCallback;
    {
        TAG= "DrivingActivity";
        matCallback = new CvCameraViewListener2() {

            @Override
            public void onCameraViewStarted(int width, int height) {
                getTAG();
            }

            @Override
            public void onCameraViewStopped() {
                getTAG();
            }

            @Override
            public Mat onCameraFrame(CvCameraViewFrame inputFrame) {
                // Incremented before the null checks, so indexNumber counts every callback,
                // including those that return an empty Mat.
                indexNumber++;
                if(null==inputFrame)return new Mat();

                final Mat mat = inputFrame.rgba();
                if(null==mat)return new Mat();
                // Portrait frames are rotated into correctMat; landscape frames are already upright
                // and are copied. The crop rect and the capture both use correctMat, while the
                // unrotated frame is what gets displayed.
                final Mat correctMat =  new Mat();
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    // A 640x480 frame rotated clockwise becomes 480x640, so the crop rectangle is
                    // measured in portrait coordinates.
                    Core.rotate(mat,correctMat,Core.ROTATE_90_CLOCKWISE);

                }else{
                    mat.copyTo(correctMat);
                }
                // 首帧计算预览截取区域
                if(getCaptRect()==null){
                    // Computed only while captRect is null, so the first frame fixes it for the
                    // rest of the activity's life; runMode crops every capture with this
                    // rectangle.
                    setCaptRect(BitmapUtils.getCenterPreviewRect(findViewById(R.id.cameraview),findViewById(R.id.ll_content),correctMat));
                }
                if(isCapt()){
                    // Clearing the flag before dispatching means one click yields one capture,
                    // even though frames keep arriving.
                    setCapt(false);
                    // The clone, taken before correctMat is released below, gives the worker its
                    // own copy, which runMode releases in its finally block.
                    final Mat captMat = correctMat.clone();
                    AppExecutors.getInstance().diskIO().execute(() -> runMode(captMat));
                }
                // Only the rotated copy is released here; the returned mat belongs to the camera
                // frame and is drawn to the view.
                correctMat.release();
                return mat;
            }
        };
    }
    /**
     * Set by the two capture buttons and read and cleared by onCameraFrame on the camera thread.
     */
    public boolean isCapt;
    private void initLoadOpenCV(){
        // 做cv权限处理
        requestPermissionsBase(new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                // initDebug tries the OpenCV libraries bundled with the app. If that fails,
                // initAsync loads them and reports through mLoaderCallback; otherwise the callback
                // is invoked directly with SUCCESS, so both paths end in the same camera setup.
                if( !OpenCVLoader.initDebug()){
                    //没有初始化opencv 自己加载一下-----》OpenCV库加载并初始化成功后的回调函数
                    OpenCVLoader.initAsync("3.4.11", getApplicationContext(), mLoaderCallback);

                }else{
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
                }
            }

            @Override
            public void forbitPermissons() {
                // Refusing the requested permissions closes the screen.
                finish();
            }
        },Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA );
    }
    // OpenCV库加载并初始化成功后的回调函数
    public BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this)
    {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS:
                {
                    // The camera view is made focusable, marked as permitted and enabled only on
                    // SUCCESS; any other status leaves it off.
                    getTAG();

                    ((TextJavaCamerView) findViewById(R.id.cameraview)).setFocusable(true);
                    ((TextJavaCamerView) findViewById(R.id.cameraview)).setCameraPermissionGranted();
                    ((TextJavaCamerView) findViewById(R.id.cameraview)).enableView();

                } break;
            }
            // Reached for every status, after the SUCCESS setup.
            super.onManagerConnected(status);
        }};

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver;
    }
    /**
     * True while runMode works on a frame and reset in its finally block.
     */
    public volatile boolean isRuning;
    /**
     * Created lazily by runMode or modelHaveDone, whichever runs first, and shared by both.
     */
    public TensorflowUtils tensorflowUtils;
    public int indexNumber = 0;
    /**
     * Expressed in the coordinates of the upright frame produced in onCameraFrame.
     */
    public Rect captRect;
    public final void setCaptRect(Rect captRect) {
        this.captRect = captRect;
    }

    public final Rect getCaptRect() {
        return captRect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initLoadOpenCV();
        startScanAnimation = AnimationUtils.Companion.startScanAnimation(findViewById(R.id.iv_scan_line), 4000);

        findViewById(R.id.btn_capt).setOnClickListener(v -> {
            // This button uses captureType 0 and btn_capt_back uses 1; runMode sends the value to
            // getDriverCar as a string.
            isCapt=true;
            captureType = 0;
        });
        findViewById(R.id.btn_capt_back).setOnClickListener(v -> {
            isCapt=true;
            captureType = 1;
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_example).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FullExampleDialog(context).setImg(R.drawable.garvorix_car_driving_ex).show();
                
            }
        });
        ((TextJavaCamerView) findViewById(R.id.cameraview)).setCvCameraViewListener(matCallback);
    }

    final void runMode( final Mat bgrMat) {
        try{
            isRuning=true;

            if(tensorflowUtils==null){
                tensorflowUtils = new TensorflowUtils();
            }
            File externalCacheDir = getExternalCacheDir();
            // If getExternalCacheDir returns null, the concatenation yields a path that starts
            // with the text null. The session result is only logged, and a failed open does not
            // stop the crop and upload below.
            int openSession = tensorflowUtils.openSession((externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null) + File.separator + "vehicle_detect.pb");

            LogUtil.d(TAG,"第一个模型(驾驶证检测)加载结果为:"+openSession);
            // This Mat is a view into bgrMat's pixels, so it is valid only until bgrMat is
            // released in the finally block.
            Mat dstMat = new Mat(bgrMat,captRect);

           // The bitmap is sized from the crop because matToBitmap needs matching dimensions.
           Bitmap modelBitmap = Bitmap.createBitmap(dstMat.width(), dstMat.height(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(dstMat, modelBitmap);
            // The file is named after the current time in milliseconds, so captures made in
            // different milliseconds get different files.
            final String filePath = BitmapUtils.saveFile(modelBitmap, System.currentTimeMillis()+".jpg");
            final String imageBase64 = BitmapUtils.bitmapToBase64(modelBitmap);

            ((TextJavaCamerView) findViewById(R.id.cameraview)).disableView();
            // The camera is stopped before the upload so no more frames reach the callback. The
            // retry button in onErrorMsg enables it again through initLoadOpenCV.
            getP().getDriverCar(filePath,imageBase64,String.valueOf(captureType));

        }catch (Throwable e){
            throw e;
        }finally {
            // Runs whether the upload call returns or throws, so on every path the session is
            // closed, the flag is cleared and the worker's Mat is freed.
            tensorflowUtils.closeSession();
            isRuning = false;
            bgrMat.release();
        }

    }
    /**
     * Stays -1 until a capture button is clicked.
     */
    public int captureType = -1;

    /**
     * 准备好模型
     */
    public final void modelHaveDone() {
        // Opens the session off the UI thread and only logs the result; unlike runMode, it leaves
        // the session open.
        AppExecutors.getInstance().diskIO().execute(() -> {
            if (tensorflowUtils == null) {
                tensorflowUtils = new TensorflowUtils();
            }
            File externalCacheDir = getExternalCacheDir();
            String modelPath = (externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null) + File.separator + "vehicle_detect.pb";
            int openSession = tensorflowUtils.openSession(modelPath);
            LogUtil.d("行驶证模型文件", ("初始化结果为: " + openSession + "  地址:" + modelPath));
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        final CameraBridgeViewBase cameraView = findViewById(R.id.cameraview);
        // Stops the camera and the scan animation so neither keeps running after the activity is
        // destroyed.
        if(null!=cameraView) cameraView.disableView();
        if(null!= startScanAnimation) startScanAnimation.cancel();
        LogUtil.e(TAG,"页面销毁");
    }

   public final void onSuccerData(String json) {
        final CarDriverLinstener carDriver = GarvoRixMax.Companion.getCarDriver$max_library_release();
        // If no listener is registered, the JSON is dropped, and the activity finishes either way.
        if(null!=carDriver)carDriver.onSuccess(json);
        finish();
    }

    public final void onErrorMsg(@NotNull String errorString) {
        // The left and close buttons end the activity. The right button restarts the permission
        // and OpenCV sequence, which enables the camera again after runMode disabled it.
        DialogUtils.showTokenInvalid(context, "错误",  errorString, new DialogUtils.OnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onGightClick() {
                initLoadOpenCV();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
    }

    @Override
    public PCarDriverActivity newP() {
        return new PCarDriverActivity();
    }

    public final TensorflowUtils getTensorflowUtils() {
        return this.tensorflowUtils;
    }

    public final void setTensorflowUtils(@NotNull TensorflowUtils tensorflowUtils) {
        this.tensorflowUtils = tensorflowUtils;
    }

    @NotNull
    public final String getTAG() {
        return this.TAG;
    }

    public final int getIndexNumber() {
        return this.indexNumber;
    }

    public final void setIndexNumber(int indexNumber) {
        this.indexNumber = indexNumber;
    }

    public final int getCaptureType() {
        return this.captureType;
    }

    public final void setCaptureType(int captureType) {
        this.captureType = captureType;
    }

    public final boolean isCapt() {
        return this.isCapt;
    }

    public final void setCapt(boolean isCapt) {
        this.isCapt = isCapt;
    }

    public final boolean isRuning() {
        return this.isRuning;
    }

    public final void setRuning(boolean isRuning) {
        this.isRuning = isRuning;
    }

    @Nullable
    public final Animation getStartScanAnimation() {
        return this.startScanAnimation;
    }

    public final void setStartScanAnimation(@Nullable Animation startScanAnimation) {
        this.startScanAnimation = startScanAnimation;
    }

    @NotNull
    public final CvCameraViewListener2 getMatCallback() {
        return this.matCallback;
    }
}
