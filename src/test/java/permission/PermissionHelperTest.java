/*
 * Drives PermissionHelper through one request, three permission results and a second request on a
 * Robolectric activity. It then checks which of the screen's callbacks ran and in what order.
 * Screen only records each callback's name, so its final list is the whole outcome.
 */
package permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import y6.EventHandler;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /** Has the callbacks of MainActivity and AboutCJKTActivity, under their names. */
    public static class Screen extends Activity {
        /**
         * Each callback appends its own name, so the list order is the order in which
         * PermissionHelper called them.
         */
        final List<String> calls = new ArrayList<>();

        protected void initAiFontSdk() {
            calls.add("initAiFontSdk");
        }

        public void showPermissionDialog() {
            calls.add("showPermissionDialog");
        }

        public void onPermissionNeverAskAgain() {
            calls.add("onPermissionNeverAskAgain");
        }

        public void callPhone() {
            calls.add("callPhone");
        }

        public void showCallPermissionDenied() {
            calls.add("showCallPermissionDenied");
        }

        public void onEvent(EventHandler handler) {
            calls.add("onEvent");
        }
    }

    @Test
    public void theScreenIsCalledBackByTheOutcome() {
        // setup takes the activity through its lifecycle to resumed, so it can request
        // permissions.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        PermissionHelper.requestWithCheck(screen);
        // With nothing granted, the first request asks the system for permissions, CAMERA first in
        // the array.
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Read in order, the expected list pairs these three results with
        // onPermissionNeverAskAgain for code 0 denied, showCallPermissionDenied for code 1 denied
        // and callPhone for code 1 granted.
        PermissionHelper.onRequestPermissionsResult(screen, 0, denied);
        PermissionHelper.onRequestPermissionsResult(screen, 1, denied);
        PermissionHelper.onRequestPermissionsResult(screen, 1, new int[]{PackageManager.PERMISSION_GRANTED});

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With all three permissions granted, the second request is expected to lead only to
        // initAiFontSdk, the last name in the list.
        PermissionHelper.requestWithCheck(screen);
        // showPermissionDialog is absent, so no step here is expected to show that dialog.
        assertEquals("[onPermissionNeverAskAgain, showCallPermissionDenied, callPhone, initAiFontSdk]", screen.calls.toString());
    }
}
