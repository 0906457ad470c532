/*
 * Captures one camera frame on request, crops it to a rectangle from
 * BitmapUtils.getCenterPreviewRect, saves it and passes the file path to the presenter. initData
 * wires the controls and calls initLoadOpenCV; once permissions are granted and OpenCV loads,
 * mLoaderCallback starts the camera view. onCameraFrame returns each preview frame and, when
 * isCapt is set, sends a rotated copy through getXY and runMode on a worker thread. isCapt is
 * shared between the UI and camera threads, and the crop rectangle in saveidcard is reused across
 * captures. modelHaveDone loads a model into tensorflowUtils, which onDestroy closes.
 */
package com.garvorix.max_library.business_license;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shargoodata.tf.TensorflowUtils;
import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.BusinessLicenseLinstener;
import com.garvorix.max_library.util.AppExecutors;
import com.garvorix.max_library.util.BitmapUtils;
import com.garvorix.max_library.util.LogUtil;
import com.garvorix.max_library.util.PermissionsUtils;
import com.garvorix.max_library.view.dialog.MsgMirorixDialog;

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

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class BusinessLicenseActivity extends BaseActivity<PBusinessLicenseActivity> {
   /**
    * Written by runMode on a worker thread; volatile so a read on another thread sees the path it
    * stored.
    */
   public volatile String saveImagePath;
   public boolean modeIsDone;
   public final String TAG = "IdCardActivity";
   public final CameraBridgeViewBase.CvCameraViewListener2 cvCameraViewListener;
   public final BaseLoaderCallback mLoaderCallback;
   /**
    * Crop rectangle in the coordinates of the rotated frame, filled in by getXY and kept for later
    * captures.
    */
   public Rect saveidcard;
   public TensorflowUtils tensorflowUtils;
   /**
    * One-shot capture request, volatile because the capture buttons set it on the UI thread and
    * onCameraFrame clears it on the camera thread.
    */
   public volatile boolean isCapt;
   /**
    * Counts delivered frames; only onCameraFrame increments it.
    */
   public int frame_index;

   public BusinessLicenseActivity() {
      this.saveImagePath = "";
      this.mLoaderCallback = new BaseLoaderCallback(this) {
         @Override
         public void onManagerConnected(int status) {
            // The camera view is only enabled once the native library is available.
            if(status == LoaderCallbackInterface.SUCCESS) {
               super.onManagerConnected(status);
               JavaCameraView cameraView = (JavaCameraView)BusinessLicenseActivity.this.findViewById(R.id.camera);
               Intrinsics.checkNotNullExpressionValue(cameraView, "camera");
               // Permissions were already granted in initLoadOpenCV, so the view is told so before
               // enableView starts the camera.
               cameraView.setFocusable(true);
               ((JavaCameraView)BusinessLicenseActivity.this.findViewById(R.id.camera)).setCameraPermissionGranted();
               ((JavaCameraView)BusinessLicenseActivity.this.findViewById(R.id.camera)).enableView();
            }

         }
      };
      this.cvCameraViewListener = new CameraBridgeViewBase.CvCameraViewListener2() {
         @Override
         public void onCameraViewStarted(int width, int height) {
            BusinessLicenseActivity.this.getTAG();
            (new StringBuilder()).append("height:").append(height).append(",width:").append(width);
         }

         @Override
         public void onCameraViewStopped() {
            BusinessLicenseActivity.this.getTAG();
         }

         @Override
         public Mat onCameraFrame(final CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
            // The counter is touched only on the camera thread that delivers frames.
            BusinessLicenseActivity.this.setFrame_index(BusinessLicenseActivity.this.getFrame_index() + 1);
            final ObjectRef mRgba = new ObjectRef();
            Mat rgba;
            if(inputFrame != null) {
               rgba = inputFrame.rgba();
            } else {
               rgba = null;
            }

            // A null frame falls through to an empty Mat, and that empty Mat is what the view gets
            // back.
            if(rgba != null) {
               mRgba.element = rgba;
            } else {
               mRgba.element = new Mat();
            }

            if(BusinessLicenseActivity.this.isCapt()) {
               // The flag is cleared before the hand-off, so each request is consumed by a single
               // frame even though frames keep arriving.
               BusinessLicenseActivity.this.setCapt(false);
               // The clone is taken here on the camera thread, because the preview Mat is returned
               // to the view below and the camera writes its next frame into it.
               final Mat frameClone = ((Mat)mRgba.element).clone();
               // Rotation, cropping and saving run on this executor so frame delivery isn't held
               // up; the clone is released once matRoot holds the rotated copy.
               AppExecutors.getInstance().networkIO().execute(new Runnable() {
                  @Override
                  public final void run() {
                     Mat matRoot = new Mat();
                     // Rotating by 90 degrees swaps the sides, so a 1280x720 frame becomes
                     // 720x1280, and the crop rectangle is measured against this rotated Mat.
                     Core.rotate(frameClone, matRoot, Core.ROTATE_90_CLOCKWISE);
                     frameClone.release();
                     BusinessLicenseActivity.this.getXY(matRoot);
                     matRoot.release();
                  }
               });
            }

            return (Mat)mRgba.element;
         }
      };
   }

   public final String getTAG() {
      return this.TAG;
   }

   public final String getSaveImagePath() {
      return this.saveImagePath;
   }

   public final void setSaveImagePath(String saveImagePath) {
      Intrinsics.checkNotNullParameter(saveImagePath, "<set-?>");
      this.saveImagePath = saveImagePath;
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

   public final boolean isCapt() {
      return this.isCapt;
   }

   public final void setCapt(boolean isCapt) {
      this.isCapt = isCapt;
   }

   @Override
   public PBusinessLicenseActivity newP() {
      return new PBusinessLicenseActivity();
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_business_license;
   }

   /**
    * Throws UninitializedPropertyAccessException while the field is unset; modelHaveDone creates
    * the instance before its first use.
    */
   public final TensorflowUtils getTensorflowUtils() {
      TensorflowUtils utils = this.tensorflowUtils;
      if (utils == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tensorflowUtils");
      }

      return utils;
   }

   public final void setTensorflowUtils(TensorflowUtils tensorflowUtils) {
      Intrinsics.checkNotNullParameter(tensorflowUtils, "<set-?>");
      this.tensorflowUtils = tensorflowUtils;
   }

   /**
    * For example, 10 dip at density 2.0 gives 20 px; the cast truncates any fraction.
    */
   private final int getdp2px(float value) {
      Resources resources = this.getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "resources");
      return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
   }

   /**
    * The frame listener is set before OpenCV loading starts, so frames reach it as soon as
    * enableView runs. Both capture controls only raise isCapt, and both flash controls go through
    * openFlash.
    */
   @Override
   public void initData(Bundle savedInstanceState) {
      ((JavaCameraView)this.findViewById(R.id.camera)).setCvCameraViewListener(this.cvCameraViewListener);
      ((ImageView)this.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BusinessLicenseActivity.this.finish();
         }
      });
      ((ImageView)this.findViewById(R.id.iv_capt)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BusinessLicenseActivity.this.setCapt(true);
         }
      });
      ((TextView)this.findViewById(R.id.tv_capt)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BusinessLicenseActivity.this.setCapt(true);
         }
      });
      ((ImageView)this.findViewById(R.id.iv_flash)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BusinessLicenseActivity.this.openFlash();
         }
      });
      ((TextView)this.findViewById(R.id.tv_flash)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            BusinessLicenseActivity.this.openFlash();
         }
      });
      this.initLoadOpenCV();
   }

   /**
    * Requests camera and storage permissions. A grant loads OpenCV and starts the camera; a denial
    * closes the screen. The retry button in onErrorMsg runs this again.
    */
   private final void initLoadOpenCV() {
      this.requestPermissionsBase(new PermissionsUtils.IPermissionsResult() {
         @Override
         public void passPermissons() {
            BusinessLicenseActivity.this.getTAG();
            // initDebug succeeds when the library ships with the app, and the callback is then
            // invoked directly; otherwise initAsync loads it through the OpenCV Manager service
            // and calls mLoaderCallback later.
            if (!OpenCVLoader.initDebug()) {
               OpenCVLoader.initAsync("3.4.11", BusinessLicenseActivity.this.getApplicationContext(), BusinessLicenseActivity.this.mLoaderCallback);
            } else {
               BusinessLicenseActivity.this.mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
            }

         }

         @Override
         public void forbitPermissons() {
            BusinessLicenseActivity.this.finish();
         }
      }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
   }

   @Override
   public void onPause() {
      // Every pause resets both flash controls to the off look.
      super.onPause();
      ((ImageView)this.findViewById(R.id.iv_flash)).setImageResource(R.mipmap.mirorix_close_flash);
      ((TextView)this.findViewById(R.id.tv_flash)).setTextColor(this.getResources().getColor(R.color.garvorix_white));
   }

   /**
    * Toggles the flash. turnOn becomes true only when a camera is open and its flash mode is
    * "off". Any other mode, or no open camera, calls openFlash(false) and shows the off icon with
    * a white label.
    */
   public final void openFlash() {
      JavaCameraView cameraView = (JavaCameraView)this.findViewById(R.id.camera);
      boolean turnOn = false;
      if(cameraView.mCamera != null) {
         cameraView = (JavaCameraView)this.findViewById(R.id.camera);
         Camera camera = cameraView.mCamera;
         Intrinsics.checkNotNullExpressionValue(camera, "camera.mCamera");
         Camera.Parameters parameters = camera.getParameters();
         Intrinsics.checkNotNullExpressionValue(parameters, "camera.mCamera.parameters");
         if(Intrinsics.areEqual(parameters.getFlashMode(), "off")) {
            turnOn = true;
         }
      }

      cameraView = (JavaCameraView)this.findViewById(R.id.camera);
      cameraView.openFlash(turnOn);

      if(!turnOn) {
         ((ImageView)this.findViewById(R.id.iv_flash)).setImageResource(R.mipmap.mirorix_close_flash);
         ((TextView)this.findViewById(R.id.tv_flash)).setTextColor(this.getResources().getColor(R.color.garvorix_white));
         return;
      }

      ((ImageView)this.findViewById(R.id.iv_flash)).setImageResource(R.mipmap.mirorix_open_flash);
      ((TextView)this.findViewById(R.id.tv_flash)).setTextColor(this.getResources().getColor(R.color.garvorix_title_blue));
   }

   /**
    * Forwards the JSON to the listener registered on GarvoRixMax, if there is one, and closes the
    * screen either way.
    */
   public final void onSuccerData(String json) {
      Intrinsics.checkNotNullParameter(json, "json");
      BusinessLicenseLinstener listener = GarvoRixMax.Companion.getBusinessLicenseLinstener$max_library_release();
      if(listener != null) {
         listener.onSuccess(json);
      }

      this.finish();
   }

   /**
    * Shows a dialog that can't be cancelled, so its two buttons are the only ways out. Retry
    * reruns initLoadOpenCV, which re-enables the camera view that runMode disabled. Exit finishes
    * the activity.
    */
   public final void onErrorMsg(String errorMsg) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      final class ExitListener extends Lambda<Unit> implements Function1<MsgMirorixDialog, Unit> {
         ExitListener() {
            super(1);
         }

         @Override
         public Unit invoke(MsgMirorixDialog it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BusinessLicenseActivity.this.finish();
            return Unit.INSTANCE;
         }
      }
      final class RetryListener extends Lambda<Unit> implements Function1<MsgMirorixDialog, Unit> {
         RetryListener() {
            super(1);
         }

         @Override
         public Unit invoke(MsgMirorixDialog it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BusinessLicenseActivity.this.initLoadOpenCV();
            return Unit.INSTANCE;
         }
      }
      (new MsgMirorixDialog.MsgBuild(this)).setCancelable(false).setTitle("获取数据失败")
              .setYesListener("重试", new RetryListener())
              .setCancelListener("退出", new ExitListener()).show();
   }

   /**
    * Runs on the worker thread. A new rectangle is computed from the camera view and this mat only
    * when saveidcard is null or its height is not positive. A stored rectangle with positive
    * height is reused unchanged, and the mat then goes to runMode.
    */
   public final void getXY(Mat mat) {
      Intrinsics.checkNotNullParameter(mat, "mat");
      Rect centerRect;
      Rect rect;
      if(this.saveidcard != null) {
         if(this.saveidcard.height > 0) {
            Rect current = this.saveidcard;
            if(current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("saveidcard");
            }

            if(current.height <= 0) {
               centerRect = BitmapUtils.getCenterPreviewRect((JavaCameraView)this.findViewById(R.id.camera), (JavaCameraView)this.findViewById(R.id.camera), mat);
               Intrinsics.checkNotNullExpressionValue(centerRect, "BitmapUtils.getCenterPre…Rect(camera, camera, mat)");
               rect = centerRect;
               this.saveidcard = rect;
            }
         } else {
            centerRect = BitmapUtils.getCenterPreviewRect((JavaCameraView)this.findViewById(R.id.camera), (JavaCameraView)this.findViewById(R.id.camera), mat);
            Intrinsics.checkNotNullExpressionValue(centerRect, "BitmapUtils.getCenterPre…Rect(camera, camera, mat)");
            rect = centerRect;
            this.saveidcard = rect;
         }
      } else {
         centerRect = BitmapUtils.getCenterPreviewRect((JavaCameraView)this.findViewById(R.id.camera), (JavaCameraView)this.findViewById(R.id.camera), mat);
         Intrinsics.checkNotNullExpressionValue(centerRect, "BitmapUtils.getCenterPre…Rect(camera, camera, mat)");
         rect = centerRect;
         this.saveidcard = rect;
      }

      this.runMode(mat);
   }

   /**
    * Copies the saveidcard region of dst into an ARGB_8888 bitmap of the same width and height,
    * since matToBitmap needs matching sizes. It saves the bitmap under a name built from the
    * current time, so 1234 ms gives 1234_car_certifivate.jpg. Then it stops the camera and passes
    * the saved path to the presenter.
    */
   public final void runMode(Mat dst) {
      try {
         Intrinsics.checkNotNullParameter(dst, "dst");
         Rect rect = this.saveidcard;
         if(rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveidcard");
         }

         int width = rect.width;
         rect = this.saveidcard;
         if(rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveidcard");
         }

         Bitmap bitmap = Bitmap.createBitmap(width, rect.height, Bitmap.Config.ARGB_8888);
         rect = this.saveidcard;
         if(rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveidcard");
         }

         // This Mat is a view into dst's pixels, not a copy.
         Mat cropped = new Mat(dst, rect);
         Utils.matToBitmap(cropped, bitmap);
         StringBuilder fileName = new StringBuilder();
         long time = System.currentTimeMillis();
         String savedPath = BitmapUtils.saveFile(bitmap, fileName.append(time).append("_car_certifivate.jpg").toString());
         Intrinsics.checkNotNullExpressionValue(savedPath, "BitmapUtils.saveFile(\n  …fivate.jpg\"\n            )");
         this.saveImagePath = savedPath;
         ((JavaCameraView)this.findViewById(R.id.camera)).disableView();
         this.getP().getCardData(this.saveImagePath);
         dst.release();
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Returns at once for a null or empty path. Otherwise it loads the model on a worker thread,
    * creating tensorflowUtils on first use, and sets modeIsDone once openSession returns, whatever
    * code it gives.
    */
   public final void modelHaveDone(final String path, final String code) {
      boolean hasPath = true;
      Intrinsics.checkNotNullParameter(code, "code");
      if(path == null || path.length() == 0) {
         hasPath = false;
      }

      if(!hasPath) {
         return;
      }

      AppExecutors.getInstance().networkIO().execute(new Runnable() {
         @Override
         public final void run() {
            LogUtil.d(BusinessLicenseActivity.this.getTAG(), "回调了加载模型子线程");
            LogUtil.i(BusinessLicenseActivity.this.getTAG(), "开始加载身份证模型～");
            long start_time = System.currentTimeMillis();
            if(BusinessLicenseActivity.this.tensorflowUtils == null) {
               BusinessLicenseActivity.this.setTensorflowUtils(new TensorflowUtils());
            }

            int openCode = BusinessLicenseActivity.this.getTensorflowUtils().openSession(path);
            long end_time = System.currentTimeMillis();
            StringBuilder message = (new StringBuilder()).append("加载模型结束～").append(openCode).append(",耗时");
            // Integer division logs whole seconds, so 2500 ms is logged as 2s.
            long millisPerSecond = 1000L;
            LogUtil.i(BusinessLicenseActivity.this.getTAG(), message.append((end_time - start_time) / millisPerSecond).append("s").append(code).toString());
            BusinessLicenseActivity.this.setModeIsDone(true);
         }
      });
      // This log line runs on the calling thread, usually before the worker has finished loading.
      LogUtil.d(this.TAG, "回调了加载模型" + path);
   }

   @Override
   public void onDestroy() {
      // Stops and releases the camera if the view exists, and closes the model session only if
      // modelHaveDone created tensorflowUtils.
      super.onDestroy();
      if(this.findViewById(R.id.camera) != null) {
         ((JavaCameraView)this.findViewById(R.id.camera)).disableView();
         ((JavaCameraView)this.findViewById(R.id.camera)).releaseCamera();
      }

      if(this.tensorflowUtils != null) {
         TensorflowUtils utils = this.tensorflowUtils;
         if(utils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tensorflowUtils");
         }

         int closeCode = utils.closeSession();
         LogUtil.d(this.TAG, "释放模型资源" + closeCode);
      }

   }

   /**
    * Static accessor used by SaveidcardReference to read the field.
    */
   public static final Rect getSaveidcard(BusinessLicenseActivity activity) {
      Rect rect = activity.saveidcard;
      // An unset rectangle throws UninitializedPropertyAccessException instead of returning null.
      if(rect == null) {
         Intrinsics.throwUninitializedPropertyAccessException("saveidcard");
      }

      return rect;
   }

   // rethrows any throwable unchanged, checked ones included
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked throwable pass without a throws clause. The return
      // type lets callers write throw sneakyThrow(e).
      throw (T) thrown;
   }
}
