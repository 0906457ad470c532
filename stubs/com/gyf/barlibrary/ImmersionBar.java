// Stands in for ImmersionBar (status and navigation bar styling).
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor = android.R.color.transparent;
    private int navigationBarColor = android.R.color.black;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private int keyboardMode;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /** Starts the settings for the activity's window. */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The status bar's colour, a colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = colorRes;
        return this;
    }

    /** Dark icons and text on the status bar. */
    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** The navigation bar's colour, a colour resource. */
    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = colorRes;
        return this;
    }

    /** The content leaves room for the system bars. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** The window applies keyboardMode when the keyboard shows. */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** The navigation bar keeps the system's look when false. */
    public ImmersionBar navigationBarEnable(boolean enable) {
        return this;
    }

    /** The soft input mode, a WindowManager.LayoutParams.SOFT_INPUT_* value. */
    public ImmersionBar keyboardMode(int mode) {
        keyboardMode = mode;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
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
