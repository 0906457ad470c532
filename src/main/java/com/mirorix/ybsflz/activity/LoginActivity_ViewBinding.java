/*
 * Fills every view field that LoginActivity annotates, assigning each view found under the given
 * root to the matching field as soon as the constructor runs. LoginActivity's listeners and
 * network callbacks use these fields without null checks, so each lookup here is required:
 * ButterKnife throws at binding time when an id is absent or the view is of another class.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
        loginActivity.tvLoginType = Utils.findRequiredViewAsType(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
        loginActivity.tvChangeLoginType = Utils.findRequiredViewAsType(view, R.id.tv_change_login_type, "field 'tvChangeLoginType'", TextView.class);
        loginActivity.itvRight = Utils.findRequiredViewAsType(view, R.id.itv_right, "field 'itvRight'", IconTextView.class);
        loginActivity.llChangeLoginType = Utils.findRequiredViewAsType(view, R.id.ll_change_login_type, "field 'llChangeLoginType'", LinearLayout.class);
        // The password panel's phone field. The code panel has its own, bound below as
        // etSecondPhone, and the two are copied into each other only when the user switches modes.
        loginActivity.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        loginActivity.itvDelete = Utils.findRequiredViewAsType(view, R.id.itv_delete, "field 'itvDelete'", IconTextView.class);
        loginActivity.etPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'etPassword'", EditText.class);
        loginActivity.llPasswordLogin = Utils.findRequiredViewAsType(view, R.id.ll_password_login, "field 'llPasswordLogin'", LinearLayout.class);
        loginActivity.etSecondPhone = Utils.findRequiredViewAsType(view, R.id.et_second_phone, "field 'etSecondPhone'", EditText.class);
        loginActivity.itvSecondDelete = Utils.findRequiredViewAsType(view, R.id.itv_second_delete, "field 'itvSecondDelete'", IconTextView.class);
        loginActivity.etCaptcha = Utils.findRequiredViewAsType(view, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        loginActivity.tvSendCaptcha = Utils.findRequiredViewAsType(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
        loginActivity.tvUserAgreement = Utils.findRequiredViewAsType(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
        // The one login button shared by both panels; its enabled state follows whichever phone
        // field was edited last.
        loginActivity.flLogin = Utils.findRequiredViewAsType(view, R.id.fl_login, "field 'flLogin'", FrameLayout.class);
        loginActivity.layoutLogin = Utils.findRequiredViewAsType(view, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
        loginActivity.llVerifyLogin = Utils.findRequiredViewAsType(view, R.id.ll_verify_login, "field 'llVerifyLogin'", LinearLayout.class);
        loginActivity.tvForgetPassword = Utils.findRequiredViewAsType(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        loginActivity.tvPolicy = Utils.findRequiredViewAsType(view, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
        // Only mirrors a stored preference; the login and mode-switch gates read the preference,
        // not this box.
        loginActivity.cbAgreement = Utils.findRequiredViewAsType(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    }

    @Override
    public void unbind() {
    }
}
