/*
 * Wraps android.util.Log behind one switch that every method checks. init() sets the switch from
 * the app's debuggable flag. Until init() runs, enabled is true, so early messages are written in
 * any build.
 */
package com.garvorix.max_library.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The SDK's log: written only while the host app is debuggable (known after {@link #init}).
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "max_library";
    private static boolean enabled = true;

    public static void init(Context context) {
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    /**
     * String.valueOf writes a null message as "null".
     */
    public static void d(String tag, Object msg) {
        d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
