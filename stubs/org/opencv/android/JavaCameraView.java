// Stands in for the OpenCV Android SDK's JavaCameraView as the SDK patched it (public mCamera and releaseCamera, openFlash).
package org.opencv.android;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

public class JavaCameraView extends CameraBridgeViewBase {
    public Camera mCamera;

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The device camera is opened for its flash only; without one the frames still come. */
    @Override
    protected boolean connectCamera(int width, int height) {
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        return true;
    }

    @Override
    protected void disconnectCamera() {
        releaseCamera();
    }

    public void releaseCamera() {
        synchronized (this) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    public void openFlash(boolean open) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        }
    }
}
