package com.garvorix.max_library.car_vin;

import org.opencv.core.Mat;

/**
 * Queued by onCameraFrame to score one rotated frame on the networkIO executor, off the camera
 * thread, and release it afterwards.
 */
public final class CarVinActivity$matCallbackWeak$1$onCameraFrame$1 implements Runnable {
    public final CarVinActivity$matCallbackWeak$1 this$0;
    public final Mat $correctMat;

    public final void run() {
        this.this$0.activity.runMode(this.$correctMat);
        this.$correctMat.release();
    }

    public CarVinActivity$matCallbackWeak$1$onCameraFrame$1(CarVinActivity$matCallbackWeak$1 callback, Mat correctMat) {
        this.this$0 = callback;
        this.$correctMat = correctMat;
    }
}
