package util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class CreditsTip {

    /** Shows the credits an answer earned, and their multiple when above 1, in the middle of the screen. */
    public static void show(Context context, int credits, int multiple) {
        Toast toast = Toast.makeText(context, "学习币 +" + credits + (multiple > 1 ? "  (" + multiple + "倍)" : ""), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
