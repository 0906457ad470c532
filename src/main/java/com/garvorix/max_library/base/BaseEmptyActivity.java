package com.garvorix.max_library.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import j4.e_2;

public abstract class BaseEmptyActivity extends AppCompatActivity {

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
     * Status bar setup comes first. getLayoutId is read twice, and a value of zero or less skips
     * setContentView but still runs initData.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initStatusBar();
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        initData();
    }

    public abstract int getLayoutId();

    public void initData() {

    }
}
