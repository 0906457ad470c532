/*
 * Base activity whose onCreate styles the status bar through ImmersionBar (white, dark icons,
 * content resized for the keyboard), sets the subclass's layout, then calls the initData hook,
 * which does nothing unless overridden.
 */
package com.garvorix.max_library.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;

public abstract class BaseEmptyActivity extends AppCompatActivity {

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
        // An id of zero or less skips setContentView, so a subclass can build its views in
        // initData instead.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        initData();
    }

    public abstract int getLayoutId();

    public void initData() {

    }
}
