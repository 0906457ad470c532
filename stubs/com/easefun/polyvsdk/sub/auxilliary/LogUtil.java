// Stand-in for the Polyv video SDK's log helper: writes to Android's log.
package com.easefun.polyvsdk.sub.auxilliary;

import android.util.Log;

public class LogUtil {
    public static void d(String msg) {
        Log.d("polyv", msg);
    }
}
