// Stands in for the jmvp MVP framework's toast helper (no registry serves it).
package jmvp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /** Shows msg briefly; a null context (a presenter whose view has gone) shows nothing. */
    public static void Toast(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(Context context, String msg) {
        Toast(context, msg);
    }
}
