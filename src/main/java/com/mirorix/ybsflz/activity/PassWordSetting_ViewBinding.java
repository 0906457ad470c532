/*
 * Binds the two password fields and sends btn_confirm clicks to onViewClicked through
 * ButterKnife's DebouncingOnClickListener, which ignores a click that follows another too quickly.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.ybsflz.R;

public class PassWordSetting_ViewBinding implements Unbinder {
    /**
     * target is final because the anonymous listener captures it.
     */
    public PassWordSetting_ViewBinding(final PassWordSetting target, View source) {
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nothing is released, and the listener stays on the button.
     */
    @Override
    public void unbind() {
    }
}
