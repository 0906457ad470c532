package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.view.IconTextView;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * All lookups happen in this constructor, so the activity's view fields are usable only after
     * this object exists.
     */
    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
        loginActivity.flLoginType = Utils.findRequiredViewAsType(view, 2131297365, "field 'flLoginType'", TextView.class);
        loginActivity.tvChangeLoginType = Utils.findRequiredViewAsType(view, 2131297240, "field 'tvChangeLoginType'", TextView.class);
        loginActivity.itvRight = Utils.findRequiredViewAsType(view, 2131296654, "field 'itvRight'", IconTextView.class);
        loginActivity.llChangeLoginType = Utils.findRequiredViewAsType(view, 2131296854, "field 'llChangeLoginType'", LinearLayout.class);
        loginActivity.etPhone = Utils.findRequiredViewAsType(view, 2131296509, "field 'etPhone'", EditText.class);
        loginActivity.itvDelete = Utils.findRequiredViewAsType(view, 2131296651, "field 'itvDelete'", IconTextView.class);
        loginActivity.etPassword = Utils.findRequiredViewAsType(view, 2131296507, "field 'etPassword'", EditText.class);
        loginActivity.llPasswordLogin = Utils.findRequiredViewAsType(view, 2131296886, "field 'llPasswordLogin'", LinearLayout.class);
        loginActivity.etSecondPhone = Utils.findRequiredViewAsType(view, 2131296512, "field 'etSecondPhone'", EditText.class);
        loginActivity.itvSecondDelete = Utils.findRequiredViewAsType(view, 2131296655, "field 'itvSecondDelete'", IconTextView.class);
        loginActivity.etCaptcha = Utils.findRequiredViewAsType(view, 2131296500, "field 'etCaptcha'", EditText.class);
        loginActivity.tvSendCaptcha = Utils.findRequiredViewAsType(view, 2131297442, "field 'tvSendCaptcha'", TextView.class);
        loginActivity.tvUserAgreement = Utils.findRequiredViewAsType(view, 2131297519, "field 'tvUserAgreement'", TextView.class);
        loginActivity.flLogin = Utils.findRequiredViewAsType(view, 2131296543, "field 'flLogin'", FrameLayout.class);
        loginActivity.layoutLogin = Utils.findRequiredViewAsType(view, 2131296796, "field 'layoutLogin'", LinearLayout.class);
        loginActivity.llVerifyLogin = Utils.findRequiredViewAsType(view, 2131296903, "field 'llVerifyLogin'", LinearLayout.class);
        loginActivity.tvForgetPassword = Utils.findRequiredViewAsType(view, 2131297332, "field 'tvForgetPassword'", TextView.class);
        loginActivity.tvPolicy = Utils.findRequiredViewAsType(view, 2131297411, "field 'tvPolicy'", TextView.class);
        // cbAgreement is seeded from the stored agreement flag in initViews, so that step has to
        // run after this binding.
        loginActivity.cbAgreement = Utils.findRequiredViewAsType(view, 2131296381, "field 'cbAgreement'", CheckBox.class);
    }

    @Override
    public void unbind() {
    }
}
