package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.view.IconTextView;

import binding.ViewFinder;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * All lookups happen in this constructor, so the activity's view fields are usable only after
     * this object exists.
     */
    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
        loginActivity.flLoginType = ViewFinder.findRequiredViewAsType(view, 2131297365, "field 'flLoginType'", TextView.class);
        loginActivity.tvChangeLoginType = ViewFinder.findRequiredViewAsType(view, 2131297240, "field 'tvChangeLoginType'", TextView.class);
        loginActivity.itvRight = ViewFinder.findRequiredViewAsType(view, 2131296654, "field 'itvRight'", IconTextView.class);
        loginActivity.llChangeLoginType = ViewFinder.findRequiredViewAsType(view, 2131296854, "field 'llChangeLoginType'", LinearLayout.class);
        loginActivity.etPhone = ViewFinder.findRequiredViewAsType(view, 2131296509, "field 'etPhone'", EditText.class);
        loginActivity.itvDelete = ViewFinder.findRequiredViewAsType(view, 2131296651, "field 'itvDelete'", IconTextView.class);
        loginActivity.etPassword = ViewFinder.findRequiredViewAsType(view, 2131296507, "field 'etPassword'", EditText.class);
        loginActivity.llPasswordLogin = ViewFinder.findRequiredViewAsType(view, 2131296886, "field 'llPasswordLogin'", LinearLayout.class);
        loginActivity.etSecondPhone = ViewFinder.findRequiredViewAsType(view, 2131296512, "field 'etSecondPhone'", EditText.class);
        loginActivity.itvSecondDelete = ViewFinder.findRequiredViewAsType(view, 2131296655, "field 'itvSecondDelete'", IconTextView.class);
        loginActivity.etCaptcha = ViewFinder.findRequiredViewAsType(view, 2131296500, "field 'etCaptcha'", EditText.class);
        loginActivity.tvSendCaptcha = ViewFinder.findRequiredViewAsType(view, 2131297442, "field 'tvSendCaptcha'", TextView.class);
        loginActivity.tvUserAgreement = ViewFinder.findRequiredViewAsType(view, 2131297519, "field 'tvUserAgreement'", TextView.class);
        loginActivity.flLogin = ViewFinder.findRequiredViewAsType(view, 2131296543, "field 'flLogin'", FrameLayout.class);
        loginActivity.layoutLogin = ViewFinder.findRequiredViewAsType(view, 2131296796, "field 'layoutLogin'", LinearLayout.class);
        loginActivity.llVerifyLogin = ViewFinder.findRequiredViewAsType(view, 2131296903, "field 'llVerifyLogin'", LinearLayout.class);
        loginActivity.tvForgetPassword = ViewFinder.findRequiredViewAsType(view, 2131297332, "field 'tvForgetPassword'", TextView.class);
        loginActivity.tvPolicy = ViewFinder.findRequiredViewAsType(view, 2131297411, "field 'tvPolicy'", TextView.class);
        // cbAgreement is seeded from the stored agreement flag in initViews, so that step has to
        // run after this binding.
        loginActivity.cbAgreement = ViewFinder.findRequiredViewAsType(view, 2131296381, "field 'cbAgreement'", CheckBox.class);
    }
}
