// Stands in for ImmersionBar (status and navigation bar styling; shipped only under this short name).
package j4;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class e_2 {
    private final Activity activity;
    private int statusBarColor = android.R.color.transparent;
    private int navigationBarColor = android.R.color.black;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private int keyboardMode;

    private e_2(Activity activity) {
        this.activity = activity;
    }

    /** with(activity) */
    public static e_2 a(Activity activity) {
        return new e_2(activity);
    }

    /** statusBarColor(@ColorRes) */
    public e_2 a(int colorRes) {
        statusBarColor = colorRes;
        return this;
    }

    /** statusBarDarkFont */
    public e_2 d(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** navigationBarColor(@ColorRes) */
    public e_2 g(int colorRes) {
        navigationBarColor = colorRes;
        return this;
    }

    /** fitsSystemWindows */
    public e_2 a(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** keyboardEnable */
    public e_2 c(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** navigationBarEnable: the navigation bar keeps the system's look when false */
    public e_2 b(boolean enable) {
        return this;
    }

    /** keyboardMode (a WindowManager.LayoutParams.SOFT_INPUT_* value) */
    public e_2 e(int mode) {
        keyboardMode = mode;
        return this;
    }

    /** init: applies the settings to the activity's window */
    public void a() {
        Window window = activity.getWindow();
        window.setStatusBarColor(activity.getResources().getColor(statusBarColor));
        window.setNavigationBarColor(activity.getResources().getColor(navigationBarColor));
        if (darkFont && Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(fitsSystemWindows);
        }
    }
}
