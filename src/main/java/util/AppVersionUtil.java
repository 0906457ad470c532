/*
 * Looks up the app's own package record and returns its version code, its version name, or one
 * summary line that adds the device model and Android release. Each getter makes a fresh lookup
 * through info.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppVersionUtil {

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked NameNotFoundException is wrapped in an unchecked one, so callers need no
            // try block and never get a null record.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return info(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return info(context).versionName;
    }

    /** Version, device and system, for reports sent to the server. */
    public static String getVersionInfo(Context context) {
        PackageInfo info = info(context);
        return "版本:" + info.versionName + "(" + info.versionCode + ") 机型:" + Build.MODEL
                + " 系统:Android " + Build.VERSION.RELEASE;
    }
}
