// Stands in for the OpenCV Android SDK's BaseLoaderCallback (not in openpnp's jar).
package org.opencv.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }

    /** SUCCESS needs nothing more; a failed load closes the screen that waited for OpenCV. */
    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            Log.e("OpenCVLoader/BaseLoaderCallback", "OpenCV loading failed: " + status);
            if (mAppContext instanceof Activity) {
                ((Activity) mAppContext).finish();
            }
        }
    }
}
