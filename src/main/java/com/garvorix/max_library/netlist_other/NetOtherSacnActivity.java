/*
 * Shows a live OpenCV camera preview and lets the user grab one frame with a button. The frame is
 * cropped to the preview's size, saved as a JPEG and handed with an OCR endpoint to the presenter.
 * onCreate picks the endpoint and service name from the title extra. initData attaches the frame
 * listener and loads OpenCV, whose callback asks for permissions and then enables the camera. The
 * button only sets downCapture; the camera thread notices it on the next frame and passes a copy
 * to imgJumpNext on the UI thread. succerData opens the result screen with the JSON it is given,
 * and onErrorData shows a retry dialog.
 */
package com.garvorix.max_library.netlist_other;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.common.route.StartUtlis;
import com.garvorix.max_library.net.Api;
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

public final class NetOtherSacnActivity extends BaseActivity<PNetOtherSacnActivity> {
    public final String TAG = "NetOtherSacnActivity";
    /**
     * Written by the capture button on the UI thread and read and cleared on the camera frame
     * thread, hence volatile so each side sees the other's write.
     */
    public volatile boolean downCapture;
    /**
     * Path of the last saved capture; empty until imgJumpNext saves one, then passed on to the
     * result screen by succerData.
     */
    public String infoImagePath = "";

    /**
     * Service name sent with the image; stays empty when the title matches neither known OCR type.
     */
    public String serverName = "";
    public String title = "";
    public String url = "";

    public BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override // org.opencv.android.BaseLoaderCallback
        public void onManagerConnected(int status) {
            // Only a successful load goes on to the permission request; other statuses are left to
            // the base callback below.
            if (status == LoaderCallbackInterface.SUCCESS) {
                requestPermissionsBase(new PermissionsUtils.IPermissionsResult() {
                    @Override // com.garvorix.max_library.util.PermissionsUtils.IPermissionsResult
                    public void passPermissons() {
                        // On grant the view is told the camera permission exists and is then
                        // enabled, which starts delivering frames to the listener set in initData.
                        SurfaceView cameraView = (JavaCameraView) findViewById(R.id.cameraview);
                        cameraView.setFocusable(true);
                        ((JavaCameraView) findViewById(R.id.cameraview)).setCameraPermissionGranted();
                        ((JavaCameraView) findViewById(R.id.cameraview)).enableView();
                    }

                    @Override // com.garvorix.max_library.util.PermissionsUtils.IPermissionsResult
                    public void forbitPermissons() {
                        // Without camera or storage access the screen cannot capture or save, so
                        // it closes.
                        NetOtherSacnActivity.this.finish();
                    }
                }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            }

            // Runs for every status, including success, so the base class still sees each one.
            super.onManagerConnected(status);
        }
    };

    /**
     * Crops the rotated frame to at most the preview's width and height, centred, then converts it
     * to a bitmap, saves it and starts the request.
     */
    final void imgJumpNext(Mat rotated) {
        int width;
        try {
            int offsetX, offsetY;
            if (rotated.width() > findViewById(R.id.cameraview).getWidth()) {
                width = findViewById(R.id.cameraview).getWidth();
            } else {
                width = rotated.width();
            }
            int height;
            if (rotated.height() > findViewById(R.id.cameraview).getHeight()) {
                height = findViewById(R.id.cameraview).getHeight();
            } else {
                height = rotated.height();
            }
            // The bitmap takes the crop size, which matToBitmap needs to match the Mat it
            // converts.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            LogUtil.i(TAG, "转换前的的宽高w:" + rotated.width() + " h:" + rotated.height() + " 地址为" + rotated.hashCode() + "==" + rotated);
            if (rotated.width() > findViewById(R.id.cameraview).getWidth()) {
                // Centres the crop by splitting the excess over the view size evenly, rounding
                // down when odd. Example: a 1080x1920 frame in a 1080x1600 view gives offsetX 0
                // and offsetY (1920-1600)/2 = 160, so Rect(0, 160, 1080, 1600) keeps rows 160 to
                // 1759.
                offsetX = (rotated.width() - findViewById(R.id.cameraview).getWidth()) / 2;
            } else {
                offsetX = 0;
            }
            if (rotated.height() > findViewById(R.id.cameraview).getHeight()) {
                offsetY = (rotated.height() - findViewById(R.id.cameraview).getHeight()) / 2;
            } else {
                offsetY = 0;
            }
            int cropW;
            if (rotated.width() > findViewById(R.id.cameraview).getWidth()) {
                cropW = findViewById(R.id.cameraview).getWidth();
            } else {
                cropW = rotated.width();
            }
            int cropH;
            if (rotated.height() > findViewById(R.id.cameraview).getHeight()) {
                cropH = findViewById(R.id.cameraview).getHeight();
            } else {
                cropH = rotated.height();
            }
            Rect rect = new Rect(offsetX, offsetY, cropW, cropH);
            // A submatrix view over rotated's data; it is released right after conversion, while
            // rotated itself is released by the caller.
            Mat cropped = new Mat(rotated, rect);
            Utils.matToBitmap(cropped, bitmap);
            cropped.release();
            // Named from the current time in milliseconds; the returned path is kept for
            // succerData.
            infoImagePath = BitmapUtils.saveFile(bitmap, System.currentTimeMillis() + ".jpg");
            // Hands the request address, service name and saved image path to the presenter.
            getP().getkData(url, serverName, infoImagePath);
        } catch (Throwable th) {
            // Any failure, including OpenCV or file errors, is rethrown unchecked on the UI thread
            // instead of being handled here.
            throw sneakyThrow(th);
        }
    }

    private void initLoadOpenCV() {
        // initDebug tries the library packaged with the app. When that fails, the async path loads
        // it through the OpenCV manager and calls mLoaderCallback when done.
        if (!OpenCVLoader.initDebug()) {
            //如果初始化失败，在这里处理
            OpenCVLoader.initAsync("3.4.11", getApplicationContext(), mLoaderCallback);
        } else {
            if (mLoaderCallback != null) {
                // With the bundled library loaded, the callback is invoked directly with SUCCESS
                // so the same permission and enable steps run.
                mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
            }
        }
    }

    @Override // com.garvorix.max_library.base.BaseActivity
    public void initData(Bundle savedInstanceState) {
        ((JavaCameraView) findViewById(R.id.cameraview)).setCvCameraViewListener(new CameraBridgeViewBase.CvCameraViewListener2() {
            public void onCameraViewStarted(int width, int height) {
            }

            public void onCameraViewStopped() {
            }

            // Runs on the camera thread for each frame. The returned Mat is what the view draws,
            // so mRgba goes back unrotated and the rotated copy serves only a capture.
            public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
                if (inputFrame == null) {
                    // An empty Mat is returned when there is no frame to show.
                    return new Mat();
                }
                Mat mRgba = inputFrame.rgba();
                if (mRgba == null) {
                    return new Mat();
                }
                final Mat rotated = new Mat();
                Resources resources = getResources();
                // In portrait the rotated copy is turned 90 degrees clockwise for capture; in
                // landscape it is a plain copy of the frame.
                if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Core.rotate(mRgba, rotated, Core.ROTATE_90_CLOCKWISE);
                } else {
                    mRgba.copyTo(rotated);
                }
                // Clearing the flag before posting means one press yields one capture. The
                // cropping then runs on the UI thread, which releases the copy afterwards.
                if (downCapture) {
                    downCapture = false;
                    runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            imgJumpNext(rotated);
                            rotated.release();
                        }
                    });
                } else {
                    // Frames with no pending capture discard their copy at once, so a copy is only
                    // kept alive while a capture is being cropped.
                    rotated.release();
                }
                return mRgba;
            }
        });
        // Loaded after the listener is attached, so the view already has its listener when the
        // callback enables it.
        initLoadOpenCV();
    }

    @Override // com.garvorix.max_library.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_net_other_sacn;
    }

    @Override // com.garvorix.max_library.base.BaseActivity
    public PNetOtherSacnActivity newP() {
        return new PNetOtherSacnActivity();
    }

    @Override // com.garvorix.max_library.base.BaseActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras may be null; the url read here is replaced further down.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                finish();
            }
        });
        ((Button) findViewById(R.id.btn_capat)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                // Only raises the flag; the next camera frame does the capture and clears it, so
                // taps before that frame give a single capture.
                downCapture = true;
            }
        });
        // The title view keeps its layout text when no title extra is given.
        if (!(title == null || title.length() == 0)) {
            TextView textView = (TextView) findViewById(R.id.tv_title);
            textView.setText(title);
        }
        // url is reset to the OCR base address. A title matching neither type leaves it as this
        // base with an empty serverName.
        url = Api.Companion.getAPI_BASE_URL_2();
        String str = title;
        if (str != null) {
            // Matches the title the way a string switch does: the hash narrows the case and equals
            // confirms it, so a hash collision cannot pick the wrong endpoint.
            int hashCode = str.hashCode();
            if (hashCode != -732864025) {
                if (hashCode == 1170291917 && str.equals("银行回单")) {
                    // Example: a title of 银行回单 yields the OCR base address followed by
                    // gauss/api/bank_slips_ocr.json, with service name bank_slips_ocr.
                    url = url + "gauss/api/bank_slips_ocr.json";
                    serverName = "bank_slips_ocr";
                }
            } else if (str.equals("发票OCR")) {
                url = url + "gauss/api/multiple_invoice.json";
                serverName = "multiple_invoice";
            }
        }
    }

    public final boolean getDownCapture() {
        return downCapture;
    }

    public final String getInfoImagePath() {
        return infoImagePath;
    }

    public final String getServerName() {
        return serverName;
    }

    public final String getTAG() {
        return TAG;
    }

    public final String getTitleText() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    public final void onErrorData(String errorMsg) {
        // Shows the given message in an error dialog with a retry button; the screen stays open so
        // the user can capture again.
        DialogUtils.showErrorDialog(this, 0, "失败", errorMsg, "重试", null);
    }

    public final void setDownCapture(boolean downCapture) {
        // Setting true from any thread requests a capture on the next frame, as the button does.
        this.downCapture = downCapture;
    }

    public final void setInfoImagePath(String infoImagePath) {
        this.infoImagePath = infoImagePath;
    }

    public final void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void succerData(String json) {
        // Passes the saved image path, the JSON, the request URL and the title as type to
        // NetOtherdisplayActivity, then closes this screen so it is not left behind the result.
        StartUtlis.build(NetOtherdisplayActivity.class).putString("imgPath", infoImagePath).putString("jsonData", json).putString("url", url).putString("type", title).navigation();
        finish();
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
