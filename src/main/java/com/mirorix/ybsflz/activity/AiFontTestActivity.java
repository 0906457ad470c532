package com.mirorix.ybsflz.activity;

import android.content.Context;
import android.content.Intent;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;

/** The AI handwriting test, opened by the capture screen's entry 2 (字体测试): how the test goes. */
public class AiFontTestActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AiFontTestActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_font_test;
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
