/*
 * Binds the top bar and the two inputs, then puts one DebouncingOnClickListener on both
 * tv_send_captcha and btn_confirm. Both therefore forward to onViewClicked, which tells them apart
 * by view id.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TopBar;

public class PhoneSettingActivity_ViewBinding implements Unbinder {
    /**
     * target is final because the listener captures it.
     */
    public PhoneSettingActivity_ViewBinding(final PhoneSettingActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        // A single instance serves both views; its doClick gets the clicked view, not a fixed one.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        Utils.findRequiredView(source, R.id.tv_send_captcha, "method 'onViewClicked'").setOnClickListener(click);
        Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'").setOnClickListener(click);
    }

    @Override
    public void unbind() {
    }
}
