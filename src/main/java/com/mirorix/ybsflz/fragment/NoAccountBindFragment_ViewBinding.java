/*
 * Connects NoAccountBindFragment's nine form views to an inflated layout and nulls the same nine
 * in unbind. The constructor looks up each id in the given view. A missing id leaves its field
 * null, while a view of another type fails the cast.
 */
package com.mirorix.ybsflz.fragment;

import com.mirorix.ybsflz.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class NoAccountBindFragment_ViewBinding implements Unbinder {
    private NoAccountBindFragment target;

    public NoAccountBindFragment_ViewBinding(NoAccountBindFragment fragment, View view) {
        this.target = fragment;
        fragment.etPhone = Utils.findOptionalViewAsType(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        fragment.etCaptcha = Utils.findOptionalViewAsType(view, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        fragment.tvSendCaptcha = Utils.findOptionalViewAsType(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
        fragment.etSetPassword = Utils.findOptionalViewAsType(view, R.id.et_set_password, "field 'etSetPassword'", EditText.class);
        fragment.etInviteCode = Utils.findOptionalViewAsType(view, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        // iconCheck is bound as a plain View, so any view type under this id fits.
        fragment.iconCheck = Utils.findOptionalViewAsType(view, R.id.icon_check, "field 'iconCheck'", View.class);
        fragment.tvAgree = Utils.findOptionalViewAsType(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        fragment.tvCjktagreement = Utils.findOptionalViewAsType(view, R.id.tv_cjktagreement, "field 'tvCjktagreement'", TextView.class);
        fragment.tvRegisterBind = Utils.findOptionalViewAsType(view, R.id.tv_register_bind, "field 'tvRegisterBind'", TextView.class);
    }

    @Override
    public void unbind() {
        NoAccountBindFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so unbind works once and any later call throws. The fields
            // are then nulled so the fragment no longer refers to the views of its old layout.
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
