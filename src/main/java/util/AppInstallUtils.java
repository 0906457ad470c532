/*
 * Tells whether a package is installed by asking PackageManager for its info; a
 * NameNotFoundException means it is not.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
