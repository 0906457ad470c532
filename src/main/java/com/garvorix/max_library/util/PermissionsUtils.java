/*
 * The asked permissions are filtered down to those not yet granted. With none missing, it answers
 * at once; otherwise it keeps the listener in result and asks the system under REQUEST_CODE. The
 * screen must pass its onRequestPermissionsResult here, which answers the stored listener once.
 * The single shared instance holds one pending listener, so a second request made before the first
 * answers replaces it.
 */
package com.garvorix.max_library.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions a screen needs and tells its listener whether all were granted.
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 0x4D41;
    private static final PermissionsUtils INSTANCE = new PermissionsUtils();
    private IPermissionsResult result;

    public static PermissionsUtils getInstance() {
        return INSTANCE;
    }

    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            result.passPermissons();
        } else {
            this.result = result;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, or a result with no request waiting, are ignored.
        if (requestCode != REQUEST_CODE || result == null) {
            return;
        }
        IPermissionsResult waiting = result;
        // Cleared before the call, so a repeated system callback does nothing.
        result = null;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                waiting.forbitPermissons();
                return;
            }
        }
        // An empty result array counts as refused.
        if (grantResults.length > 0) {
            waiting.passPermissons();
        } else {
            waiting.forbitPermissons();
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
