/*
 * Looks up the guide screen's pager, register and login labels and the button row in the given
 * root view, and assigns each to the matching activity field as soon as the constructor runs.
 * ButterKnife's required lookup throws if an id is missing or its view is of another class.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.AutoHeightViewpager;

import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
    public GuideActivity_ViewBinding(GuideActivity guideActivity, View view) {
        guideActivity.viewPagerGuide = Utils.findRequiredViewAsType(view, R.id.viewPagerGuide, "field 'viewPagerGuide'", AutoHeightViewpager.class);
        guideActivity.tvRegister = Utils.findRequiredViewAsType(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        guideActivity.tvLogin = Utils.findRequiredViewAsType(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        guideActivity.llButton = Utils.findRequiredViewAsType(view, R.id.ll_button, "field 'llButton'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
