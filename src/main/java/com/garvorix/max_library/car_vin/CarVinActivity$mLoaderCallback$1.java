package com.garvorix.max_library.car_vin;

import android.content.Context;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;

public final class CarVinActivity$mLoaderCallback$1 extends BaseLoaderCallback {
    public final CarVinActivity this$0;

    /**
     * Permissions are requested only on SUCCESS. super is called for every status, so
     * BaseLoaderCallback applies its own handling, including to failures.
     */
    public void onManagerConnected(int status) {
        if (status == LoaderCallbackInterface.SUCCESS) {
            this.this$0.requestPermissionsBase(new CarVinActivity$mLoaderCallback$1$onManagerConnected$1(this), "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        }

        super.onManagerConnected(status);
    }

    public CarVinActivity$mLoaderCallback$1(CarVinActivity activity, Context context) {
        super(context);
        this.this$0 = activity;
    }
}
