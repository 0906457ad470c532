/*
 * Drives an ID-card capture screen. Once camera and storage permissions are granted, it loads
 * OpenCV and enables the camera view, whose frames arrive through CameraFrameListener. A tap on a
 * capture button sets isCapt, and the next frame is rotated off the main thread and passed to
 * getXY. getXY maps the on-screen frame views onto that frame, and runMode crops the save region,
 * writes it as a JPEG, stops the camera and passes the file path to the presenter. modelHaveDone
 * opens a TensorFlow session on a worker thread, and modeIsDone, guarded by the activity's lock,
 * decides whether onDestroy or that worker closes it.
 */
package com.garvorix.max_library.card;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.shargoodata.tf.TensorflowUtils;
import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.CardLinstener;
import com.garvorix.max_library.util.AppExecutors;
import com.garvorix.max_library.util.BitmapUtils;
import com.garvorix.max_library.util.LogUtil;
import com.garvorix.max_library.util.PermissionsUtils;
import com.garvorix.max_library.view.dialog.MsgMirorixDialog;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.JavaCameraView;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Rect;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardActivity extends BaseActivity<PCardActivity> {
    /**
     * Log tag, assigned in the instance initializer block below.
     */
    public final String TAG;

    /**
     * Region of the frame covered by the iv_round view, stored by getXY on the first capture. It
     * is null until then, and its getter throws rather than return null.
     */
    public Rect rectidcard;

    /**
     * Region covered by the iv_round_alpha view. runMode crops exactly this area, so it also sets
     * the size of the saved bitmap.
     */
    public Rect saveidcard;
    /**
     * Counts preview frames; CameraFrameListener adds one for every frame and nothing here resets
     * it.
     */
    public int frame_index;

    /**
     * Created lazily by the worker in modelHaveDone; stays null if no model path has arrived.
     */
    public TensorflowUtils tensorflowUtils;

    /**
     * Written by runMode on the executor thread; volatile so other threads see the latest path.
     */
    public volatile String saveImagePath;
    /**
     * Set to true by click handlers on the main thread, then read and cleared on the camera frame
     * thread; volatile makes each write visible across those threads.
     */
    public volatile boolean isCapt;

    /**
     * Becomes true only after a session has opened and only while the screen is alive. It is read
     * and written under the activity's monitor so that exactly one side closes the session.
     */
    public boolean modeIsDone;

    /**
     * Enables the camera once OpenCV is ready, whether it is loaded synchronously or through the
     * OpenCV Manager.
     */
    public final BaseLoaderCallback mLoaderCallback;

    public final String getTAG() {
        return this.TAG;
    }

    /**
     * Throws an uninitialized-property exception while unset; getXY reads the field directly so it
     * can test for null instead.
     */
    public final Rect getRectidcard() {
        Rect rect = this.rectidcard;
        if (rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rectidcard");
            throw null;
        }
        return rect;
    }

    public final Rect getSaveidcard() {
        Rect rect = this.saveidcard;
        if (rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveidcard");
            throw null;
        }
        return rect;
    }

    public final int getFrame_index() {
        return this.frame_index;
    }

    public final void setFrame_index(int frame_index) {
        this.frame_index = frame_index;
    }

    /**
     * Throws while unset. onDestroy calls this only when modeIsDone is true, which the worker sets
     * only after it has assigned the instance.
     */
    public final TensorflowUtils getTensorflowUtils() {
        TensorflowUtils tensorflowUtils = this.tensorflowUtils;
        if (tensorflowUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tensorflowUtils");
            throw null;
        }
        return tensorflowUtils;
    }

    public final void setTensorflowUtils(TensorflowUtils tensorflowUtils) {
        Intrinsics.checkNotNullParameter(tensorflowUtils, "<set-?>");
        this.tensorflowUtils = tensorflowUtils;
    }

    public final String getSaveImagePath() {
        return this.saveImagePath;
    }

    public final void setSaveImagePath(String saveImagePath) {
        Intrinsics.checkNotNullParameter(saveImagePath, "<set-?>");
        this.saveImagePath = saveImagePath;
    }

    public final boolean isCapt() {
        return this.isCapt;
    }

    public final void setCapt(boolean isCapt) {
        this.isCapt = isCapt;
    }

    public final boolean getModeIsDone() {
        return this.modeIsDone;
    }

    public final void setModeIsDone(boolean modeIsDone) {
        this.modeIsDone = modeIsDone;
    }


    public int getLayoutId() {
        return R.layout.activity_card;
    }

    public PCardActivity newP() {
        return new PCardActivity();
    }


    /**
     * Wires the views. Both capture controls only raise isCapt and both flash controls toggle the
     * flash. The camera stays off until initLoadOpenCV gets permissions and loads OpenCV.
     */
    public void initData(Bundle bundle) {


        ((JavaCameraView)this.findViewById(R.id.camera)).setCvCameraViewListener(this.cvCameraViewListener);
        ((ImageView)this.findViewById(R.id.iv_close)).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(android.view.View it) {
                CardActivity.this.finish();
            }
        });
        ((ImageView)this.findViewById(R.id.iv_capt)).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(android.view.View it) {
                CardActivity.this.setCapt(true);
            }
        });
        ((TextView)this.findViewById(R.id.tv_capt)).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(android.view.View it) {
                CardActivity.this.setCapt(true);
            }
        });
        ((ImageView)this.findViewById(R.id.iv_flash)).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(android.view.View it) {
                CardActivity.this.openFlash();
            }
        });
        ((TextView)this.findViewById(R.id.tv_flash)).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(android.view.View it) {
                CardActivity.this.openFlash();
            }
        });
        this.initLoadOpenCV();
    }

    /**
     * Requests camera and storage permissions. On grant it loads OpenCV; on refusal it closes the
     * screen. OnRetry in onErrorMsg runs this again.
     */
    private final void initLoadOpenCV() {
        PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
            public void passPermissons() {
                CardActivity.this.getTAG();
                // fall back to the OpenCV Manager when the bundled native library cannot be loaded
                if (!OpenCVLoader.initDebug()) {
                    OpenCVLoader.initAsync("3.4.11", CardActivity.this.getApplicationContext(), CardActivity.this.mLoaderCallback);
                } else {
                    // Calling the callback with SUCCESS routes the synchronous load through the
                    // same camera-enabling path as the asynchronous one.
                    mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);

                }

            }

            public void forbitPermissons() {
                CardActivity.this.finish();
            }
        };
        requestPermissionsBase(permissionsResult, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Runs on the executor thread with the rotated frame. Stored regions are reused only when
     * rectidcard has positive width and height and saveidcard has positive height. Otherwise, as
     * on the first capture or with a zero-width region, both are recomputed from this frame. Every
     * path ends in runMode.
     */
    public final void getXY(Mat mat) {
        Intrinsics.checkNotNullParameter(mat, "mat");

        Rect rect;
        if (this.rectidcard != null) {
            rect = this.rectidcard;
            if (rect == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rectidcard");
                throw null;
            }

            if (rect.width > 0) {
                rect = this.rectidcard;
                if (rect == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rectidcard");
                    throw null;
                }

                if (rect.height > 0 &&
                        this.saveidcard != null) {
                    rect = this.saveidcard;
                    if (rect == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("saveidcard");
                        throw null;
                    }

                    if (rect.height > 0) {
                        rect = this.saveidcard;
                        if (rect == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("saveidcard");
                            throw null;
                        }

                        if (rect.height > 0) {
                            runMode(mat);
                            return;
                        }
                    }
                }
            }
        }

        // map the on-screen frame views onto the camera frame once
        rect = BitmapUtils.getCenterPreviewRect((JavaCameraView)this.findViewById(R.id.camera), (ImageView)this.findViewById(R.id.iv_round), mat);

        Intrinsics.checkNotNullExpressionValue(rect, "BitmapUtils.getCenterPre…ct(camera, iv_round, mat)");
        // Kept so later captures skip the view-to-frame mapping.
        this.rectidcard = rect;

        rect = BitmapUtils.getCenterPreviewRect((JavaCameraView)this.findViewById(R.id.camera), (ImageView)this.findViewById(R.id.iv_round_alpha), mat);
        Intrinsics.checkNotNullExpressionValue(rect, "BitmapUtils.getCenterPre…era, iv_round_alpha, mat)");
        this.saveidcard = rect;
        this.runMode(mat);
    }

    /**
     * A field initializer, so it exists before initData registers it with the camera view.
     */
    public final CameraFrameListener cvCameraViewListener = new CameraFrameListener(this);

    /**
     * The bitmap is sized from saveidcard because matToBitmap needs the bitmap and the cropped Mat
     * to match. For example, a 600x380 region gives a 600x380 ARGB_8888 bitmap filled from that
     * submatrix of dst.
     */
    public final void runMode(Mat dst) {
        Rect cropRect = this.saveidcard;
        if (cropRect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveidcard");
            throw null;
        } else {
            int cropWidth = cropRect.width;
            cropRect = this.saveidcard;
            if (cropRect == null) {
                Intrinsics.throwUninitializedPropertyAccessException("saveidcard");
                throw null;
            } else {
                Bitmap runBitmap = Bitmap.createBitmap(cropWidth, cropRect.height, Bitmap.Config.ARGB_8888);
                // crop the frame to the save region and write it to a file
                Utils.matToBitmap(new Mat(dst, saveidcard), runBitmap);
                // The millisecond timestamp makes each capture's file name distinct from the
                // previous one.
                String allName = System.currentTimeMillis() + "_all.jpg";
                String savedPath = BitmapUtils.saveFile(runBitmap, allName);
                Intrinsics.checkNotNullExpressionValue(savedPath, "BitmapUtils.saveFile(\n  …)}_all.jpg\"\n            )");
                this.saveImagePath = savedPath;
                ((JavaCameraView)this.findViewById(R.id.camera)).disableView();
                this.getP().getCardData(this.saveImagePath);
            }
        }
    }


    /**
     * A null or empty path does nothing. Otherwise loading runs on the networkIO executor and this
     * method returns at once, so the log line below can print before the session opens.
     */
    public final void modelHaveDone(String path, String code) {
        boolean isEmpty;
        if(path != null && path.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (!isEmpty) {
            AppExecutors.getInstance().networkIO().execute(new Runnable(){
                @Override
                public final void run() {

                    LogUtil.d(getTAG(), "回调了加载模型子线程");
                    LogUtil.i(CardActivity.this.TAG, "开始加载身份证模型～");
                    long beforeitme = System.currentTimeMillis();
                    // Reuses an existing instance, so repeated calls share one TensorflowUtils.
                    if(CardActivity.this.tensorflowUtils == null){
                        tensorflowUtils = new TensorflowUtils();
                    }
                    int state = CardActivity.this.getTensorflowUtils().openSession(path);
                    long lastime = System.currentTimeMillis();
                    // Elapsed time is integer-divided, so 2500 ms logs as 2s.
                    LogUtil.i(CardActivity.this.TAG, "加载模型结束～" + state + ",耗时" + (lastime - beforeitme) / 1000 + 's' + code);
                    // Set after openSession whatever state it returned. A screen destroyed
                    // meanwhile has closed nothing, so the session is closed here instead.
                    synchronized (CardActivity.this) {
                        if (isDestroyed()) {
                            CardActivity.this.getTensorflowUtils().closeSession();
                        } else {
                            modeIsDone = true;
                        }
                    }
                }
            });
            LogUtil.d(this.TAG, "回调了加载模型" + path);
        }

    }


    /**
     * Turns the flash on only when a camera is open and its mode is FLASH_MODE_OFF. With no
     * camera, or with any other mode, it turns the flash off and shows the closed icon, so
     * successive taps toggle.
     */
    public final void openFlash() {
        if (((JavaCameraView)this.findViewById(R.id.camera)).mCamera != null) {

            Camera camera = ((JavaCameraView)this.findViewById(R.id.camera)).mCamera;

            Intrinsics.checkNotNullExpressionValue(camera, "camera.mCamera");

            Camera.Parameters parameters = camera.getParameters();
            Intrinsics.checkNotNullExpressionValue(parameters, "camera.mCamera.parameters");

            if (Intrinsics.areEqual(parameters.getFlashMode(), Camera.Parameters.FLASH_MODE_OFF)) {

                ((JavaCameraView)this.findViewById(R.id.camera)).openFlash(true);

                ((ImageView)this.findViewById(R.id.iv_flash)).setImageResource(R.mipmap.mirorix_open_flash);

                ((TextView)this.findViewById(R.id.tv_flash)).setTextColor(this.getResources().getColor(R.color.garvorix_title_blue));
                return;

            }
        }

        ((JavaCameraView)this.findViewById(R.id.camera)).openFlash(false);
        ((ImageView)this.findViewById(R.id.iv_flash)).setImageResource(R.mipmap.mirorix_close_flash);
        ((TextView)this.findViewById(R.id.tv_flash)).setTextColor(this.getResources().getColor(R.color.garvorix_white));
    }



    /**
     * Resets only the flash icon and label colour to the off look; it does not change the camera's
     * flash mode.
     */
    public void onPause() {
        super.onPause();
        ((ImageView)this.findViewById(R.id.iv_flash)).setImageResource(R.mipmap.mirorix_close_flash);
        ((TextView)this.findViewById(R.id.tv_flash)).setTextColor(this.getResources().getColor(R.color.garvorix_white));
    }


    /**
     * Shows a dialog that cannot be cancelled. Retry reruns initLoadOpenCV, which asks for
     * permissions again and re-enables the camera; exit closes the screen.
     */
    public final void onErrorMsg(String errorMsg) {

        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        class OnCancel extends Lambda<Unit> implements Function1<MsgMirorixDialog, Unit> {

            OnCancel() {
                super(1);
            }

            public Unit invoke(MsgMirorixDialog it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CardActivity.this.finish();
                return Unit.INSTANCE;
            }
        }

        class OnRetry extends Lambda<Unit> implements Function1<MsgMirorixDialog, Unit> {

            OnRetry() {
                super(1);
            }

            public Unit invoke(MsgMirorixDialog it) {
                Intrinsics.checkNotNullParameter(it, "it");
                CardActivity.this.initLoadOpenCV();
                return Unit.INSTANCE;
            }
        }

        (new MsgMirorixDialog.MsgBuild(this)).setCancelable(false)
                .setTitle("获取数据失败")
                .setYesListener("重试", new OnRetry())
                .setCancelListener("退出", new OnCancel()).show();
    }


    /**
     * The card listener is optional; the screen closes whether or not one is set.
     */
    public final void onSuccerData(String json) {

        Intrinsics.checkNotNullParameter(json, "json");
        CardLinstener cardLinstener = GarvoRixMax.Companion.getCardLinstener$max_library_release();
        if (cardLinstener != null) {
            cardLinstener.onSuccess(json);
        }
        finish();
    }

    /**
     * For example, 10 dp at density 2.0 gives 20 px. The int cast truncates, so 10.5 px becomes
     * 10.
     */
    private final int getdp2px(float dpValue) {
        Resources resources = this.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");

        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.getDisplayMetrics());
    }

    {
        // Instance initializer: it runs before initData, so the tag, a non-null path and the
        // loader callback already exist.
        this.TAG = "IdCardActivity";
        this.saveImagePath = "";
        this.mLoaderCallback = new BaseLoaderCallback(this) {
            // Acts only on SUCCESS; other statuses are dropped without calling super. Enabling the
            // view starts the frame flow into cvCameraViewListener.
            public void onManagerConnected(int status) {

                if (status == LoaderCallbackInterface.SUCCESS) {

                    super.onManagerConnected(status);
                    JavaCameraView cameraView = (JavaCameraView)CardActivity.this.findViewById(R.id.camera);
                    Intrinsics.checkNotNullExpressionValue(cameraView, "camera");

                    cameraView.setFocusable(true);
                    ((JavaCameraView)CardActivity.this.findViewById(R.id.camera)).setCameraPermissionGranted();
                    ((JavaCameraView)CardActivity.this.findViewById(R.id.camera)).enableView();
                }
            }
        };
    }

    /**
     * The camera is released before the model session is considered, and only when the camera view
     * is found.
     */
    public void onDestroy() {
        super.onDestroy();

        if (this.findViewById(R.id.camera) != null) {
            ((JavaCameraView)this.findViewById(R.id.camera)).disableView();
            ((JavaCameraView)this.findViewById(R.id.camera)).releaseCamera();
        }

        // Closes only a session whose loading has finished; one still loading is closed by the
        // loading thread once it sees the screen destroyed.
        synchronized (this) {
            if (this.modeIsDone) {
                int closeState = this.getTensorflowUtils().closeSession();
                String tag = this.TAG;
                LogUtil.d(tag, "释放模型资源" + closeState);
            }
        }

    }
}
