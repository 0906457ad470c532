/*
 * Fills GetPasswordBackActivity's five bound fields by looking up their ids in the given root
 * view: the back icon, phone text, verification box, next-step button and resend button.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;
import com.mirorix.ybsflz.view.VerificationBoxView;

import butterknife.internal.Utils;

public class GetPasswordBackActivity_ViewBinding implements Unbinder {
    public GetPasswordBackActivity_ViewBinding(GetPasswordBackActivity target, View source) {
        // Each lookup returns null instead of throwing when the id is missing. The activity calls
        // methods on every one of these fields, so each id must exist in activity_getpassword.
        target.itvBack = Utils.findOptionalViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        target.tvPhoneNumber = Utils.findOptionalViewAsType(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.vbVerification = Utils.findOptionalViewAsType(source, R.id.vb_verification, "field 'vbVerification'", VerificationBoxView.class);
        target.tvNextStep = Utils.findOptionalViewAsType(source, R.id.tv_nextStep, "field 'tvNextStep'", TextView.class);
        target.btnSendsms = Utils.findOptionalViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
    }

    /**
     * Releases nothing; the fields keep their views afterwards.
     */
    @Override
    public void unbind() {
    }
}
