package com.garvorix.max_library.driving;

import org.opencv.core.Mat;

/**
 * Runs a frame queued by the capture button. runMode releases the Mat it gets, so it is handed a
 * clone.
 */
public final class CarDrivingActivity$matCallback$1$onCameraFrame$1 implements Runnable {


    public final CarDrivingActivity$matCallback$1 callback;
    public final Mat correctMat;

    @Override
    public final void run() {
        callback.activity.runMode(correctMat.clone());
    }


    public CarDrivingActivity$matCallback$1$onCameraFrame$1(CarDrivingActivity$matCallback$1 callback, Mat mat) {
        this.callback = callback;
        this.correctMat = mat;
    }
}
