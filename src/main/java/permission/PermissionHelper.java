/*
 * Requests two groups of permissions and reports each outcome by calling a method of the screen,
 * found by name through reflection. requestWithCheck and requestCallPermission either start a
 * request or, when the permissions are already granted, call the success method at once. The
 * activity must pass its onRequestPermissionsResult through to this class, which maps the request
 * code back to its group and picks the success or refusal method.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import y6.EventHandler;

/**
 * Asks for runtime permissions and calls the screen back by name, as a generated permissions
 * dispatcher does. MainActivity: camera and storage for the handwriting SDK, then initAiFontSdk;
 * onPermissionRationale first when a reason is due; showPermissionDialog when refused,
 * onPermissionNeverAskAgain when refused for good. AboutCJKTActivity: the phone call, then
 * callPhone; onEvent(EventHandler) to show the reason; showCallPermissionDenied when refused.
 */
public class PermissionHelper {
    private static final int REQUEST_AI = 0;
    private static final int REQUEST_CALL = 1;
    private static final String[] AI = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] CALL = {Manifest.permission.CALL_PHONE};

    public static void requestWithCheck(Activity target) {
        if (granted(target, AI)) {
            call(target, "initAiFontSdk");
            return;
        }
        // The rationale method runs, but the request is still made straight away.
        if (rationale(target, AI)) {
            call(target, "onPermissionRationale");
        }
        ActivityCompat.requestPermissions(target, AI, REQUEST_AI);
    }

    public static void requestCallPermission(final Activity target) {
        if (granted(target, CALL)) {
            call(target, "callPhone");
        } else if (rationale(target, CALL)) {
            // Here the request waits: the screen's onEvent gets this handler, and the system
            // request starts only when the screen calls proceed.
            call(target, "onEvent", new EventHandler() {
                @Override
                public void proceed() {
                    ActivityCompat.requestPermissions(target, CALL, REQUEST_CALL);
                }
            });
        } else {
            ActivityCompat.requestPermissions(target, CALL, REQUEST_CALL);
        }
    }

    public static void onRequestPermissionsResult(Activity target, int requestCode, int[] grantResults) {
        // An empty result array, as from an interrupted request, counts as refused; otherwise
        // every entry must be granted.
        boolean ok = grantResults.length > 0;
        for (int result : grantResults) {
            ok &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == REQUEST_AI) {
            // If a rationale is still due after a refusal, the user can be asked again. If none is
            // due, the refusal is final, so the never-ask-again method runs.
            call(target, ok ? "initAiFontSdk" : rationale(target, AI) ? "showPermissionDialog" : "onPermissionNeverAskAgain");
        } else if (requestCode == REQUEST_CALL) {
            call(target, ok ? "callPhone" : "showCallPermissionDenied");
        }
    }

    private static boolean granted(Activity target, String[] permissions) {
        for (String p : permissions) {
            // Every permission of the group must be held, while rationale below needs only one.
            if (ContextCompat.checkSelfPermission(target, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean rationale(Activity target, String[] permissions) {
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(target, p)) {
                return true;
            }
        }
        return false;
    }

    /** Calls the screen's method of that name (it may be protected), with at most one argument. */
    private static void call(Activity target, String name, Object... args) {
        // Walks from the concrete class up to Object, so methods inherited from base classes are
        // found; the first method whose name and parameter count both match is the one used.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        m.invoke(target, args);
                        return;
                    } catch (InvocationTargetException e) {
                        // The exception thrown by the screen's method is rethrown as the cause of
                        // a RuntimeException.
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException(target.getClass().getName() + " has no " + name);
    }
}
