package com.garvorix.max_library.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import j4.e_2;

public class BasePureActivity extends AppCompatActivity {

    private final void initStatusBar() {
        e_2 immersionBar = e_2.a(this);
        immersionBar.a(android.R.color.white);
        immersionBar.d(true);
        immersionBar.a(true);
        immersionBar.c(true);
        immersionBar.e(16);
        immersionBar.a();
    }


    /**
     * Sets no layout, so subclasses call setContentView themselves. The screen stays on while this
     * window is shown.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initStatusBar();
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
