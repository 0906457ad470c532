package com.garvorix.max_library.car_vin;

import android.content.res.Resources;

import com.garvorix.max_library.util.AppExecutors;

import org.opencv.android.CameraBridgeViewBase;
import org.opencv.core.Core;
import org.opencv.core.Mat;

public final class CarVinActivity$matCallbackWeak$1 implements CameraBridgeViewBase.CvCameraViewListener2 {
    public final CarVinActivity activity;

    /**
     * Displays the unrotated rgba frame. correctMat, rotated 90° clockwise when orientation is 1
     * (portrait) and a copy of the upright frame otherwise, goes to capture and scoring, and is
     * released once they are done with it.
     */
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        Mat captureFrame;
        if (inputFrame != null) {
            captureFrame = inputFrame.rgba();
            if (captureFrame != null) {
                Mat correctMat = new Mat();
                Resources resources = this.activity.getResources();
                if (resources.getConfiguration().orientation == 1) {
                    Core.rotate(captureFrame, correctMat, Core.ROTATE_90_CLOCKWISE);
                } else {
                    captureFrame.copyTo(correctMat);
                }

                // Clearing the flag first makes one button press capture exactly one frame.
                if (this.activity.getDownCapture()) {
                    this.activity.setDownCapture(false);
                    this.activity.imgJumpNext(correctMat);
                    correctMat.release();
                    return captureFrame;
                }

                CarVinActivity owner = this.activity;
                owner.setFrame_index(owner.getFrame_index() + 1);
                // Only every tenth frame is recognised, and only once the model is loaded
                if (this.activity.getFrame_index() >= 10 && this.activity.getModeIsDone()) {
                    AppExecutors.getInstance().networkIO().execute(new CarVinActivity$matCallbackWeak$1$onCameraFrame$1(this, correctMat));
                    // The counter resets only when a run is queued. Before the model loads it
                    // keeps climbing, so the first frame after loading is scored at once.
                    this.activity.setFrame_index(0);
                    return captureFrame;
                }

                correctMat.release();
                return captureFrame;
            }
        }

        // A null frame or rgba result is answered with an empty Mat.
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

    public CarVinActivity$matCallbackWeak$1(CarVinActivity activity) {
        this.activity = activity;
    }
}
