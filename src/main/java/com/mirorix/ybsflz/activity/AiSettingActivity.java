/*
 * A screen that only shows its layout. Each setup hook of BaseActivity is empty here, so it binds
 * no views, loads nothing and handles no clicks.
 */
package com.mirorix.ybsflz.activity;

import android.content.Context;
import android.content.Intent;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;

/** The AI handwriting settings, opened by the capture screen's entry 4 (设置). */
public class AiSettingActivity extends BaseActivity {

    /**
     * Needs no extras, only a context to start from.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AiSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_setting;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvents() {
    }
}
