/*
 * Runs a camera preview for scanning bank receipts and turns one button press into a saved,
 * cropped image whose path goes to the presenter. initData installs the frame listener and then
 * loads OpenCV. Once the library is ready, the loader callback asks for camera and storage
 * permissions and only then starts the camera view. The capture button sets the volatile
 * downCapture flag. The camera thread checks that flag on each frame and posts one rotated copy to
 * the UI thread, where imgJumpNext crops it, writes a JPEG and calls getP().getData. succerData
 * and onErrorData then either report the result and close, or show a retry dialog.
 */
package com.garvorix.max_library.bank_receipt;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.BankLinstener;
import com.garvorix.max_library.util.BitmapUtils;
import com.garvorix.max_library.util.DialogUtils;
import com.garvorix.max_library.util.LogUtil;
import com.garvorix.max_library.util.PermissionsUtils;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.JavaCameraView;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Rect;

import com.google.gson.Gson;

/**
 * 银行回单扫描
 * */
public final class BankReciptScanActivity extends BaseActivity<PBankReciptScanActivity>{

    public final String TAG = "BankReciptScanActivity";
    /**
     * The click handler on the UI thread writes this flag, and the camera frame callback reads and
     * clears it on its own thread. volatile makes the write visible across those threads.
     */
    public volatile boolean downCapture;
    /**
     * Empty until the first capture. imgJumpNext sets it and succerData attaches it to the result.
     */
    public String infoImagePath = "";
    public BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            // Camera permissions are requested only once OpenCV is ready.
            if (status == LoaderCallbackInterface.SUCCESS) {
                BankReciptScanActivity.this.requestPermissionsBase(new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        // The view is marked as permitted before enableView starts it, so frames
                        // begin only after permission is granted.
                        JavaCameraView cameraView = (JavaCameraView)BankReciptScanActivity.this.findViewById(R.id.cameraview);
                        cameraView.setFocusable(true);
                        ((JavaCameraView)BankReciptScanActivity.this.findViewById(R.id.cameraview)).setCameraPermissionGranted();
                        ((JavaCameraView)BankReciptScanActivity.this.findViewById(R.id.cameraview)).enableView();
                    }

                    @Override
                    public void forbitPermissons() {
                        // If any of the three permissions is refused, the scan activity closes.
                        BankReciptScanActivity.this.finish();
                    }
                }, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
            }

            // The base handling runs after the permission request, whatever the status.
            super.onManagerConnected(status);
        }
    };

    @Override
    public PBankReciptScanActivity newP() {
        return new PBankReciptScanActivity();
    }

    public final String getTAG() {
        return this.TAG;
    }

    public final boolean getDownCapture() {
        return this.downCapture;
    }

    public final void setDownCapture(boolean downCapture) {
        this.downCapture = downCapture;
    }

    public final String getInfoImagePath() {
        return this.infoImagePath;
    }

    public final void setInfoImagePath(String infoImagePath) {
        this.infoImagePath = infoImagePath;
    }

    private final void initLoadOpenCV() {
        // initDebug tries the bundled native libraries. If that fails, initAsync loads OpenCV
        // later and reports to mLoaderCallback. Otherwise the callback is invoked directly with
        // SUCCESS, so both paths reach the same permission request.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.4.11", this.getApplicationContext(), this.mLoaderCallback);
        } else {
            BaseLoaderCallback loaderCallback = this.mLoaderCallback;
            if (loaderCallback != null) {
                loaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_recipt_scan;
    }

    @Override
    public void initData(Bundle bundle) {
        ((JavaCameraView)this.findViewById(R.id.cameraview)).setCvCameraViewListener(new CameraBridgeViewBase.CvCameraViewListener2() {
            @Override
            public void onCameraViewStarted(int width, int height) {
                BankReciptScanActivity.this.getTAG();
                String message = "height:" + height + ",width:" + width;
            }

            @Override
            public void onCameraViewStopped() {
                BankReciptScanActivity.this.getTAG();
            }

            @Override
            public Mat onCameraFrame(final CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
                // A missing frame yields an empty Mat, so the preview draws nothing and no capture
                // happens.
                if (inputFrame == null) {
                    return new Mat();
                } else {
                    final Mat frame = inputFrame.rgba();
                    if (frame == null) {
                        return new Mat();
                    } else {
                        // rotateMat is a separate buffer from frame. frame can go back to the
                        // preview unchanged while rotateMat is kept for saving or released.
                        final Mat rotateMat = new Mat();
                        Resources re = BankReciptScanActivity.this.getResources();
                        Configuration configuration = re.getConfiguration();
                        // A portrait frame is rotated into rotateMat; in landscape it is already
                        // upright and is copied as it is.
                        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            Core.rotate(frame, rotateMat, Core.ROTATE_90_CLOCKWISE);
                        } else {
                            frame.copyTo(rotateMat);
                        }

                        if (BankReciptScanActivity.this.getDownCapture()) {
                            // The flag is cleared before posting, so one button press hands over
                            // one frame. rotateMat is released once the UI thread has saved it.
                            BankReciptScanActivity.this.setDownCapture(false);
                            BankReciptScanActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    // rotateMat is still valid on the UI thread because only this
                                    // Runnable releases it, and only after imgJumpNext has
                                    // finished.
                                    BankReciptScanActivity.this.imgJumpNext(rotateMat);
                                    rotateMat.release();
                                }
                            });
                        } else {
                            // Frames that are not captured release their copy at once, so each
                            // frame's buffer is freed.
                            rotateMat.release();
                        }

                        // The unrotated frame is what the preview draws.
                        return frame;
                    }
                }
            }
        });
        // OpenCV loads only after the listener is set, so the first delivered frame already goes
        // through onCameraFrame.
        this.initLoadOpenCV();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ImageView)this.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BankReciptScanActivity.this.finish();
            }
        });
        ((Button)this.findViewById(R.id.btn_capat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Only the flag is set here. The image is taken from the next frame the camera
                // thread delivers.
                BankReciptScanActivity.this.setDownCapture(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((JavaCameraView)this.findViewById(R.id.cameraview)).releaseCamera();
    }

    /**
     * Crops the centre of mat to at most the camera view's size in each dimension, saves it as a
     * JPEG and sends the path to the presenter. It runs on the UI thread, and mat is released by
     * its caller afterwards.
     */
    final void imgJumpNext(Mat mat) {
        int offsetX = 0;
        int offsetY = 0;
        int cropWidth = 0;
        int cropHeight = 0;

        // The bitmap is given exactly the crop size because matToBitmap needs the Mat and Bitmap
        // dimensions to match.
        Bitmap bitmap = Bitmap.createBitmap(
            mat.width() > this.findViewById(R.id.cameraview).getWidth() ? this.findViewById(R.id.cameraview).getWidth() : mat.width(),
            mat.height() > this.findViewById(R.id.cameraview).getHeight() ? this.findViewById(R.id.cameraview).getHeight() : mat.height(),
            Bitmap.Config.ARGB_8888);
        LogUtil.i(this.TAG,"转换前的的宽高w:" + mat.width() + " h:" + mat.height() + " 地址为" +mat.hashCode()+"=="+mat);

        // Crop the centre of the frame to the size of the camera view
        offsetX = (mat.width() > this.findViewById(R.id.cameraview).getWidth() ? (mat.width() - this.findViewById(R.id.cameraview).getWidth()) / 2 : 0);
        offsetY = (mat.height() > this.findViewById(R.id.cameraview).getHeight() ? (mat.height() - this.findViewById(R.id.cameraview).getHeight()) / 2 : 0);
        cropWidth = (mat.width() > this.findViewById(R.id.cameraview).getWidth() ? this.findViewById(R.id.cameraview).getWidth() : mat.width());
        cropHeight = (mat.height() > this.findViewById(R.id.cameraview).getHeight() ? this.findViewById(R.id.cameraview).getHeight() : mat.height());

        // Rect takes (x, y, width, height). For example, a 1080x1920 frame in a 1080x1600 view
        // gives Rect(0, 160, 1080, 1600).
        Rect rect = new Rect(offsetX, offsetY, cropWidth, cropHeight);
        // new Mat(mat, rect) is a region view sharing mat's pixels, so mat must stay alive until
        // this conversion is done.
        Utils.matToBitmap(
                new Mat(
                        mat,rect
                        ), bitmap);

        // The file name is the current time in milliseconds, and whatever path saveFile returns is
        // kept for succerData.
        this.infoImagePath = BitmapUtils.saveFile(bitmap, "" +
                (System.currentTimeMillis()) + ".jpg");

        this.getP().getData(this.infoImagePath);
    }

    public final void succerData(BankResBean bankJson) {
        LogUtil.i(this.TAG,"收到数据银行回单数据" + bankJson);
        // The image path is set before serialisation, so the JSON sent to the listener includes
        // it.
        bankJson.setImgPath(this.infoImagePath);
        // With no listener registered, the result is dropped, but the activity still finishes
        // below.
        BankLinstener linstener = GarvoRixMax.Companion.getBankOcrLinstener$max_library_release();
        if (linstener != null) {
            String data = (new Gson()).toJson(bankJson);
            linstener.onSuccess(data);
        }

        this.finish();
    }

    public final void onErrorData(String errorcode, String errorMsg) {
        // The activity stays open and downCapture is already false, so pressing capture again
        // starts a new attempt.
        DialogUtils.showErrorDialog(this, 0, "失败", errorMsg, "重试", null);
    }
}
