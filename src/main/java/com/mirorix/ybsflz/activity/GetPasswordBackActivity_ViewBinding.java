package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;
import com.mirorix.ybsflz.view.VerificationBoxView;

import binding.ViewFinder;

public class GetPasswordBackActivity_ViewBinding implements Unbinder {
    public GetPasswordBackActivity_ViewBinding(GetPasswordBackActivity target, View source) {
        target.itvBack = ViewFinder.findViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        target.tvPhoneNumber = ViewFinder.findViewAsType(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.vbVerification = ViewFinder.findViewAsType(source, R.id.vb_verification, "field 'vbVerification'", VerificationBoxView.class);
        target.tvNextStep = ViewFinder.findViewAsType(source, R.id.tv_nextStep, "field 'tvNextStep'", TextView.class);
        target.btnSendsms = ViewFinder.findViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
    }
}
