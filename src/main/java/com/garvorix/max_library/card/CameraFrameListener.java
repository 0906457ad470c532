/*
 * Receives each preview frame from the OpenCV camera view, bumps the activity's frame counter and
 * returns the frame unchanged for display. When the activity has a capture pending, it clears the
 * flag before handing the frame to a CameraFrameRunnable on the networkIO executor. Clearing first
 * means one capture request starts one background capture.
 */
package com.garvorix.max_library.card;

import com.garvorix.max_library.util.AppExecutors;

import org.opencv.core.Mat;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class CameraFrameListener implements org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2 {

    public final CardActivity activity;

    public void onCameraViewStarted(int width, int height) {
        this.activity.getTAG();
        String msg = "height:" + height + ",width:" + width;
    }

    public void onCameraViewStopped() {
        this.activity.getTAG();
    }

    public Mat onCameraFrame(org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        CardActivity cardActivity = this.activity;
        cardActivity.setFrame_index(cardActivity.getFrame_index() + 1);

        ObjectRef test = new ObjectRef<>();
        Mat frameMat;
        // A null frame or a null rgba Mat is replaced by an empty Mat, so this method always
        // returns a non-null Mat.
        if (inputFrame != null && (frameMat = inputFrame.rgba()) != null) {
            test.element = frameMat;
        } else {
            test.element = new Mat();
        }

        // a capture request is handled once, off the camera thread
        if (this.activity.isCapt()) {
            this.activity.setCapt(false);
            AppExecutors.getInstance().networkIO().execute(new CameraFrameRunnable(this, test));
        }

        return (Mat) test.element;
    }

    public CameraFrameListener(CardActivity activity) {
        super();
        this.activity = activity;
    }
}
