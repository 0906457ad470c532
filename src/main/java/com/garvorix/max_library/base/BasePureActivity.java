/*
 * Activity base with no layout or hooks: onCreate applies the same ImmersionBar setup as the other
 * base activity (white status bar, dark icons, fits system windows, resize for the keyboard) and
 * then keeps the screen on while this window is shown.
 */
package com.garvorix.max_library.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;

public class BasePureActivity extends AppCompatActivity {

    private final void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(android.R.color.white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.keyboardEnable(true);
        immersionBar.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        immersionBar.init();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initStatusBar();
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
