package com.garvorix.max_library.driving;

import org.opencv.core.Mat;

/**
 * Runs a frame queued by the capture button. The Mat is a clone made for this run alone, and
 * runMode releases it.
 */
public final class CarDrivingActivity$matCallback$1$onCameraFrame$1 implements Runnable {


    public final CarDrivingActivity$matCallback$1 callback;
    public final Mat correctMat;

    @Override
    public final void run() {
        callback.activity.runMode(correctMat);
    }


    public CarDrivingActivity$matCallback$1$onCameraFrame$1(CarDrivingActivity$matCallback$1 callback, Mat mat) {
        this.callback = callback;
        this.correctMat = mat;
    }
}
