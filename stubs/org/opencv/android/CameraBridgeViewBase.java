// Stands in for the OpenCV Android SDK's camera view base: the frames are the image file named by the system property "opencv.camera.image".
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public abstract class CameraBridgeViewBase extends SurfaceView implements SurfaceHolder.Callback {
    public static final String IMAGE_PROPERTY = "opencv.camera.image";
    private static final String TAG = "CameraBridge";
    private volatile CvCameraViewListener2 mListener;
    private boolean mEnabled;
    private boolean mCameraPermissionGranted;
    private boolean mSurfaceExist;
    private Thread mWorker;
    private volatile boolean mStopThread;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    /**
     * Only rgba() here; OpenCV's frame also offers gray().
     */
    public interface CvCameraViewFrame {
        Mat rgba();
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        mListener = listener;
    }

    public void setCameraPermissionGranted() {
        mCameraPermissionGranted = true;
        checkCurrentState();
    }

    public void enableView() {
        mEnabled = true;
        checkCurrentState();
    }

    public void disableView() {
        mEnabled = false;
        checkCurrentState();
    }

    /**
     * A real camera view starts its frames once its surface exists, after the layout pass that gave it a size,
     * so here once that pass has ended and the views around it have their sizes too.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mSurfaceExist = w > 0 && h > 0;
        post(new Runnable() {
            @Override
            public void run() {
                checkCurrentState();
            }
        });
    }

    /**
     * These do nothing, unlike OpenCV's view, which starts frames on surfaceChanged and stops them
     * on surfaceDestroyed; here onSizeChanged sets mSurfaceExist instead.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private synchronized void checkCurrentState() {
        boolean run = mEnabled && mCameraPermissionGranted && mSurfaceExist;
        if (run && mWorker == null) {
            start();
        } else if (!run && mWorker != null) {
            stop();
        }
    }

    private void start() {
        String file = System.getProperty(IMAGE_PROPERTY);
        Mat bgr = file == null ? new Mat() : Imgcodecs.imread(file);
        if (bgr.empty()) {
            Log.e(TAG, "no camera image to read: " + file);
            return;
        }
        final Mat image = new Mat();
        Imgproc.cvtColor(bgr, image, Imgproc.COLOR_BGR2RGBA);
        // Its result is ignored, unlike OpenCV, which shows an error dialog when connectCamera
        // fails.
        connectCamera(image.cols(), image.rows());
        if (mListener != null) {
            mListener.onCameraViewStarted(image.cols(), image.rows());
        }
        mStopThread = false;
        mWorker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mStopThread) {
                    final Mat frame = image.clone();
                    CvCameraViewListener2 listener = mListener;
                    if (listener != null) {
                        // The returned Mat is dropped and nothing is drawn, unlike OpenCV, which
                        // draws it on the surface.
                        listener.onCameraFrame(new CvCameraViewFrame() {
                            @Override
                            public Mat rgba() {
                                return frame;
                            }
                        });
                    }
                    try {
                        Thread.sleep(33);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "CameraFrames");
        mWorker.start();
    }

    private void stop() {
        mStopThread = true;
        if (mWorker != Thread.currentThread()) {
            try {
                mWorker.join();
            } catch (InterruptedException ignored) {
            }
        }
        mWorker = null;
        disconnectCamera();
        if (mListener != null) {
            mListener.onCameraViewStopped();
        }
    }

    protected abstract boolean connectCamera(int width, int height);

    protected abstract void disconnectCamera();
}
