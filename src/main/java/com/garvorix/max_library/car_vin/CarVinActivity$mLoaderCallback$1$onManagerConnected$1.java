package com.garvorix.max_library.car_vin;

import com.garvorix.max_library.R;
import com.garvorix.max_library.util.PermissionsUtils;

import org.opencv.android.JavaCameraView;

/**
 * Handles the permission result. A refusal closes the screen. Approval marks the camera permission
 * as granted before enableView, which starts the preview and frame callbacks.
 */
public final class CarVinActivity$mLoaderCallback$1$onManagerConnected$1 implements PermissionsUtils.IPermissionsResult {
    public final CarVinActivity$mLoaderCallback$1 callback;

    public void forbitPermissons() {
        this.callback.this$0.finish();
    }

    public void passPermissons() {
        JavaCameraView cameraView = (JavaCameraView)this.callback.this$0.findViewById(R.id.camera);
        cameraView.setFocusable(true);
        ((JavaCameraView)this.callback.this$0.findViewById(R.id.camera)).setCameraPermissionGranted();
        ((JavaCameraView)this.callback.this$0.findViewById(R.id.camera)).enableView();
    }

    public CarVinActivity$mLoaderCallback$1$onManagerConnected$1(CarVinActivity$mLoaderCallback$1 callback) {
        this.callback = callback;
    }
}
