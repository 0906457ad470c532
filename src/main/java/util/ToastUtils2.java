/*
 * Shows a toast built on the application context instead of the caller's context.
 */
package util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils2 {

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
