/*
 * Debug logging for screen adaptation under the AndroidAutoSize tag.
 */
package com.garvorix.max_library.autosize.utils;

import android.util.Log;

public class AutoSizeLog {
    private static final String TAG = "AndroidAutoSize";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
