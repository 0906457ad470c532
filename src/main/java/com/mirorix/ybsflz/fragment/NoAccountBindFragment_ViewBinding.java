package com.mirorix.ybsflz.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds the nine view fields of NoAccountBindFragment from its inflated root. iconCheck stays a
 * plain View because only its background and click listener are used.
 */
public class NoAccountBindFragment_ViewBinding implements Unbinder {
    private NoAccountBindFragment target;

    public NoAccountBindFragment_ViewBinding(NoAccountBindFragment fragment, View view) {
        this.target = fragment;
        fragment.etPhone = Utils.findOptionalViewAsType(view, 2131296509, "field 'etPhone'", EditText.class);
        fragment.etCaptcha = Utils.findOptionalViewAsType(view, 2131296500, "field 'etCaptcha'", EditText.class);
        fragment.tvSendCaptcha = Utils.findOptionalViewAsType(view, 2131297442, "field 'tvSendCaptcha'", TextView.class);
        fragment.etSetPassword = Utils.findOptionalViewAsType(view, 2131296513, "field 'etSetPassword'", EditText.class);
        fragment.etInviteCode = Utils.findOptionalViewAsType(view, 2131296504, "field 'etInviteCode'", EditText.class);
        fragment.iconCheck = Utils.findOptionalViewAsType(view, 2131296577, "field 'iconCheck'", View.class);
        fragment.tvAgree = Utils.findOptionalViewAsType(view, 2131297208, "field 'tvAgree'", TextView.class);
        fragment.tvCjktagreement = Utils.findOptionalViewAsType(view, 2131297244, "field 'tvCjktagreement'", TextView.class);
        fragment.tvRegisterBind = Utils.findOptionalViewAsType(view, 2131297428, "field 'tvRegisterBind'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws. Afterwards every view
        // field of the fragment is null and must not be touched.
        NoAccountBindFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fragment.etPhone = null;
            fragment.etCaptcha = null;
            fragment.tvSendCaptcha = null;
            fragment.etSetPassword = null;
            fragment.etInviteCode = null;
            fragment.iconCheck = null;
            fragment.tvAgree = null;
            fragment.tvCjktagreement = null;
            fragment.tvRegisterBind = null;
        }
    }
}
