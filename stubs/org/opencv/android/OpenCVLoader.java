// Stands in for the OpenCV Android SDK's loader: loads openpnp's OpenCV natives (x86 and Arm) instead of the APK's.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

import org.opencv.osgi.OpenCVNativeLoader;

public class OpenCVLoader {
    /** Loads libopencv_java490 from java.library.path, as openpnp's OSGi loader does. */
    public static boolean initDebug() {
        try {
            new OpenCVNativeLoader().init();
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("OpenCVLoader", "OpenCV native library not found: " + e.getMessage());
            return false;
        }
    }

    /** There is no OpenCV Manager here: the library is loaded in process and the callback told how it went. */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean loaded = initDebug();
        callback.onManagerConnected(loaded ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return loaded;
    }
}
