/*
 * A BaseActivity subclass whose hooks are all empty, except getLayoutId, which returns 0.
 */
package com.mirorix.ybsflz.activity;

import com.mirorix.ybsflz.baseclass.BaseActivity;

public class MyCouponActivity extends BaseActivity{
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindEvents() {

    }
}
