/*
 * Runs the phone login screen, which has a password panel and a verification-code panel that share
 * one login button. Setup restores the agreement checkbox and the last account, fetches a CSRF
 * value into the shared TokenStore, and wires the listeners; switching panels and logging in both
 * require the stored agreement flag to be true. A successful login from either panel saves the
 * account and user id, writes the token into TokenStore, registers a push alias and replaces this
 * screen with MainActivity. Sending an SMS code starts a LoginHandler countdown that keeps the
 * resend label unclickable until the countdown reaches zero.
 */
package com.mirorix.ybsflz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.CsrfTokenBean;
import com.mirorix.ybsflz.bean.LoginResponseBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.net.RefreshTokenData;
import com.mirorix.ybsflz.net.TokenStore;
import com.mirorix.ybsflz.view.IconTextView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import util.FormValidator;
import utils.KeyboardUtil;

import prefs.PrefsHelper;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.cb_agreement)
    public CheckBox cbAgreement;
    @BindView(R.id.et_captcha)
    public EditText etCaptcha;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_second_phone)
    public EditText etSecondPhone;
    @BindView(R.id.fl_login)
    public FrameLayout flLogin;
    @BindView(R.id.tv_login_type)
    public TextView tvLoginType;
    /**
     * Weak reference handed to LoginHandler, created in initViews.
     */
    public WeakReference<LoginActivity> activityRef;
    /**
     * Seconds left before another code may be requested. It rests at 61, so the first tick shows
     * 60, and LoginHandler sets it back to 61 when it reaches zero.
     */
    public int countdown;
    public LoginHandler handler;
    @BindView(R.id.itv_delete)
    public IconTextView itvDelete;
    @BindView(R.id.itv_right)
    public IconTextView itvRight;
    @BindView(R.id.itv_second_delete)
    public IconTextView itvSecondDelete;
    @BindView(R.id.layout_login)
    public LinearLayout layoutLogin;
    /**
     * Set on etPassword in initViews. Only an insertion that is exactly one space is dropped:
     * typing " " becomes "", while pasting "a b" is kept whole, because the filter returns null
     * (keep as is) for any other text.
     */
    public InputFilter spaceFilter;
    @BindView(R.id.tv_change_login_type)
    public TextView tvChangeLoginType;
    @BindView(R.id.tv_forget_password)
    public TextView tvForgetPassword;
    @BindView(R.id.tv_policy)
    public TextView tvPolicy;
    @BindView(R.id.tv_send_captcha)
    public TextView tvSendCaptcha;
    @BindView(R.id.tv_user_agreement)
    public TextView tvUserAgreement;
    @BindView(R.id.ll_change_login_type)
    public LinearLayout llChangeLoginType;
    @BindView(R.id.ll_password_login)
    public LinearLayout llPasswordLogin;
    @BindView(R.id.ll_verify_login)
    public LinearLayout llVerifyLogin;

    // Counts the captcha resend button down once per second, then re-enables it
    public static class LoginHandler extends Handler {
        /**
         * The weak reference is read once, in the constructor; every later tick uses this field.
         */
        public final LoginActivity activity;

        public LoginHandler(WeakReference<LoginActivity> weakReference) {
            this.activity = weakReference.get();
        }

        @Override
        public void handleMessage(Message message) {
            LoginActivity loginActivity = this.activity;
            // Messages other than what=1 are ignored, and nothing happens if the reference was
            // already empty when the handler was built.
            if (loginActivity != null && message.what == 1) {
                // Each tick decrements, shows the remaining seconds in the countdown color and
                // reschedules itself one second later while the value is still positive. Trace
                // from rest: 61 becomes 60 and shows "60秒后重新获取"; the 61st tick reaches 0.
                loginActivity.countdown--;
                this.activity.tvSendCaptcha.setTextColor(Color.parseColor("#999999"));
                TextView textView = this.activity.tvSendCaptcha;
                StringBuilder sb = new StringBuilder();
                sb.append(this.activity.countdown);
                sb.append("秒后重新获取");
                textView.setText(sb.toString());
                if (this.activity.countdown > 0) {
                    sendEmptyMessageDelayed(1, 1000);
                    return;
                }
                // At zero the "0秒后重新获取" text set just above is replaced at once by "重新获取" in the
                // active color, the label becomes clickable again and the counter returns to 61
                // for the next send.
                this.activity.tvSendCaptcha.setText("重新获取");
                this.activity.tvSendCaptcha.setTextColor(Color.parseColor("#2966FF"));
                this.activity.tvSendCaptcha.setClickable(true);
                this.activity.countdown = 61;
            }
        }
    }

    public LoginActivity() {
        this.countdown = 61;
        // Drops typed spaces from the password
        this.spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                if (charSequence.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String account = "";
        // Without an extras bundle, account stays "".
        if (!(intent == null || intent.getExtras() == null)) {
            account = intent.getExtras().getString("account");
        }
        // A missing or empty "account" extra falls back to the account saved after the last
        // successful login. Either source fills both phone fields, so the two panels start with
        // the same number, and focus moves to the password.
        if (TextUtils.isEmpty(account)) {
            String savedAccount = PrefsHelper.getString(this.context, "account");
            // A stored value of "0" leaves both fields empty and disables the login button until a
            // valid number is typed.
            if (!savedAccount.equals("0")) {
                this.etPhone.setText(savedAccount);
                this.etSecondPhone.setText(savedAccount);
                this.etPassword.requestFocus();
            } else {
                this.flLogin.setEnabled(false);
            }
        } else {
            this.etPhone.setText(account);
            this.etSecondPhone.setText(account);
            this.etPassword.requestFocus();
        }
        // Runs on every entry to the screen, whichever account branch was taken; the result only
        // lands in TokenStore.
        fetchCsrfToken();
    }

    @Override
    public void bindEvents() {
        // Keeps the "IS_AGREE_USERAGREEMRNT" preference in step with the checkbox; the login and
        // mode-switch handlers read that preference, not the box itself.
        this.cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    PrefsHelper.putBoolean(LoginActivity.this.context, "IS_AGREE_USERAGREEMRNT", true);
                } else {
                    PrefsHelper.putBoolean(LoginActivity.this.context, "IS_AGREE_USERAGREEMRNT", false);
                }
            }
        });
        this.tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this.context, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "https://static.appdocs.example/protocol/privacy.html");
                intent.putExtras(bundle);
                LoginActivity.this.startActivity(intent);
            }
        });
        // Both phone watchers set the single login button from the validity of the field just
        // edited alone, so the button follows whichever number changed last.
        this.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (FormValidator.getInstance().isValidPhone(LoginActivity.this.etPhone.getText().toString())) {
                    LoginActivity.this.flLogin.setEnabled(true);
                } else {
                    LoginActivity.this.flLogin.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.etSecondPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (FormValidator.getInstance().isValidPhone(LoginActivity.this.etSecondPhone.getText().toString())) {
                    LoginActivity.this.flLogin.setEnabled(true);
                } else {
                    LoginActivity.this.flLogin.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.startActivity(new Intent(LoginActivity.this.context, UseAgreementActivity.class));
            }
        });
        // Disables the login button together with clearing the field.
        this.itvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.etPhone.setText("");
                LoginActivity.this.flLogin.setEnabled(false);
            }
        });
        this.itvSecondDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.etSecondPhone.setText("");
                LoginActivity.this.flLogin.setEnabled(false);
            }
        });
        this.llChangeLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the stored agreement, the panels stay as they are: the keyboard is
                // hidden and a toast asks the user to accept the user agreement and privacy
                // policy.
                if (PrefsHelper.getBoolean(LoginActivity.this.context, "IS_AGREE_USERAGREEMRNT")) {
                    // Switching modes copies a non-empty number to the other panel's field and puts
                    // the cursor at its end. An empty number leaves the other field as it was.
                    if (LoginActivity.this.llPasswordLogin.getVisibility() == View.VISIBLE) {
                        // The label offers the mode not shown, and the status line names the code
                        // mode now active.
                        LoginActivity.this.tvChangeLoginType.setText("切换密码登录");
                        LoginActivity.this.tvLoginType.setText("当前为验证码登录模式");
                        String phone = LoginActivity.this.etPhone.getText().toString();
                        if (!TextUtils.isEmpty(phone)) {
                            LoginActivity.this.etSecondPhone.setText(phone);
                            LoginActivity.this.etSecondPhone.setSelection(phone.length());
                        }
                        LoginActivity.this.llPasswordLogin.setVisibility(View.GONE);
                        LoginActivity.this.llVerifyLogin.setVisibility(View.VISIBLE);
                    } else {
                        LoginActivity.this.tvChangeLoginType.setText("切换验证码登录");
                        LoginActivity.this.tvLoginType.setText("当前为密码登录模式");
                        String phone = LoginActivity.this.etSecondPhone.getText().toString();
                        if (!TextUtils.isEmpty(phone)) {
                            LoginActivity.this.etPhone.setText(phone);
                            LoginActivity.this.etPhone.setSelection(phone.length());
                        }
                        LoginActivity.this.llPasswordLogin.setVisibility(View.VISIBLE);
                        LoginActivity.this.llVerifyLogin.setVisibility(View.GONE);
                    }
                    return;
                }
                LoginActivity.this.hideSoftInput();
                Toast.makeText(LoginActivity.this.context, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
            }
        });
        this.tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the number from etPhone to the recovery screen under the "account" extra.
                Intent intent = new Intent(LoginActivity.this.context, GetPasswordBackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("account", LoginActivity.this.etPhone.getText().toString());
                intent.putExtras(bundle);
                LoginActivity.this.startActivity(intent);
            }
        });
        this.flLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visible panel chooses the request: the password panel calls loginByPassword,
                // otherwise the code panel calls registerAndLogin with the SMS code.
                if (PrefsHelper.getBoolean(LoginActivity.this.context, "IS_AGREE_USERAGREEMRNT")) {
                    if (LoginActivity.this.llPasswordLogin.getVisibility() == View.VISIBLE) {
                        LoginActivity.this.loginByPassword();
                    } else {
                        LoginActivity.this.registerAndLogin();
                    }
                } else {
                    LoginActivity.this.hideSoftInput();
                    Toast.makeText(LoginActivity.this.context, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The label stays clickable until a send succeeds; sendSmsCode makes it unclickable only
        // on a code-0 reply.
        this.tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.sendSmsCode();
            }
        });
    }

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        this.activityRef = new WeakReference<>(this);
        // The handler has to exist before any SMS code is sent, since sendSmsCode posts to it
        // directly.
        this.handler = new LoginHandler(this.activityRef);
        setResumeBlocked(true);
        this.etPassword.setFilters(new InputFilter[]{this.spaceFilter});
        // This only ever checks the box; an unset or false preference leaves the box in its layout
        // state.
        if (PrefsHelper.getBoolean(this.context, "IS_AGREE_USERAGREEMRNT")) {
            this.cbAgreement.setChecked(true);
        }
    }

    @Override
    public void onPause() {
        // Analytics page tracking: onPageEnd here pairs with onPageStart in onResume under the
        // same "LoginScreen" name.
        MobclickAgent.onPageEnd("LoginScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("LoginScreen");
        super.onResume();
    }

    /**
     * Sends the password panel's number and password with "android" and "username"; the three
     * trailing arguments are null.
     */
    public final void loginByPassword() {
        showDialog("登录中...");
        this.apiService.postUserNameLogin("android", "username", this.etPhone.getText().toString(), this.etPassword.getText().toString(), null, null, null).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onError(int code, String msg) {
                // The dialog opened by showDialog is dismissed on both outcomes.
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                LoginActivity.this.dismissDialog();
            }

            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> baseResponse) {
                LoginActivity.this.dismissDialog();
                KeyboardUtil.hideKeyboard(LoginActivity.this.etPassword, LoginActivity.this.context);
                // Saved under "account" so initData can prefill the number on the next visit.
                PrefsHelper.put(LoginActivity.this.context, "account", LoginActivity.this.etPhone.getText().toString());
                LoginResponseBean loginResponseBean = baseResponse.getData();
                // Credits above zero add a bonus to the toast, e.g. 5 gives "登录成功,+5积分"; zero or a
                // negative value shows just "登录成功".
                int cridits = loginResponseBean.getCridits();
                if (cridits > 0) {
                    Context toastContext = LoginActivity.this.context;
                    StringBuilder sb = new StringBuilder();
                    sb.append("登录成功,+");
                    sb.append(cridits);
                    sb.append("积分");
                    Toast.makeText(toastContext, sb.toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginActivity.this.context, "登录成功", Toast.LENGTH_SHORT).show();
                }
                String token = loginResponseBean.getToken();
                String user_id = loginResponseBean.getUser_id();
                // Registers the user id as a push alias of type "cjkt_id".
                PushAgent.getInstance(LoginActivity.this.context).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("addAlias是否成功");
                        sb.append(isSuccess);
                    }
                });
                PrefsHelper.put(LoginActivity.this.context, "USER_ID", user_id);
                // Only the token is changed on the store's RefreshTokenData before it is written
                // back; other values read with it, such as the CSRF value set by fetchCsrfToken,
                // are kept as read.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                // Marks that a login has happened, then starts MainActivity and finishes this
                // activity so Back does not return to the login screen.
                PrefsHelper.putBoolean(LoginActivity.this.context, "IS_NOT_FIRST_RUN", true);
                Intent intent = new Intent(LoginActivity.this.context, MainActivity.class);
                LoginActivity.this.startActivity(intent);
                LoginActivity.this.finish();
            }
        });
    }

    /**
     * Submits the code panel's number and SMS code with the analytics channel and the fixed
     * arguments "!" and 45. Login goes ahead only when the response code is 0; any other code
     * shows the server's msg and leaves the screen open.
     */
    public final void registerAndLogin() {
        showDialog("登录中...");
        this.apiService.postReg(this.etSecondPhone.getText().toString(), this.etCaptcha.getText().toString(), "!", AnalyticsConfig.getChannel(this), 45).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onError(int code, String msg) {
                LoginActivity.this.dismissDialog();
                // The server's message is shown, e.g. for a wrong code.
                Toast.makeText(LoginActivity.this.context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> baseResponse) {
                LoginActivity.this.dismissDialog();
                if (baseResponse.getCode() == 0) {
                    KeyboardUtil.hideKeyboard(LoginActivity.this.etCaptcha, LoginActivity.this.context);
                    // From here the steps match loginByPassword's success path, but the saved
                    // account comes from etSecondPhone.
                    PrefsHelper.put(LoginActivity.this.context, "account", LoginActivity.this.etSecondPhone.getText().toString());
                    LoginResponseBean loginResponseBean = baseResponse.getData();
                    int cridits = loginResponseBean.getCridits();
                    if (cridits > 0) {
                        Context toastContext = LoginActivity.this.context;
                        StringBuilder sb = new StringBuilder();
                        sb.append("登录成功,+");
                        sb.append(cridits);
                        sb.append("积分");
                        Toast.makeText(toastContext, sb.toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginActivity.this.context, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                    String token = loginResponseBean.getToken();
                    String user_id = loginResponseBean.getUser_id();
                    PushAgent.getInstance(LoginActivity.this.context).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("addAlias是否成功");
                            sb.append(isSuccess);
                        }
                    });
                    PrefsHelper.put(LoginActivity.this.context, "USER_ID", user_id);
                    RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                    refreshTokenData.setToken(token);
                    TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                    PrefsHelper.putBoolean(LoginActivity.this.context, "IS_NOT_FIRST_RUN", true);
                    Intent intent = new Intent(LoginActivity.this.context, MainActivity.class);
                    LoginActivity.this.startActivity(intent);
                    LoginActivity.this.finish();
                    return;
                }
                Toast.makeText(LoginActivity.this.context, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the server's CSRF token in TokenStore's RefreshTokenData, changing only that value. A
     * failure leaves the stored value as it was and shows nothing.
     */
    public final void fetchCsrfToken() {
        this.apiService.getCsrfToken().enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> baseResponse) {
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setCsrf_code_value(baseResponse.getCsrf_token());
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
            }
        });
    }

    /**
     * Nothing is sent when checkPhone rejects the code panel's number.
     */
    public final void sendSmsCode() {
        if (FormValidator.getInstance().checkPhone(this.etSecondPhone.getText().toString(), this.context)) {
            this.apiService.postSMSCode(this.etSecondPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                @Override
                public void onError(int code, String msg) {
                    LoginActivity.this.tvSendCaptcha.setText("重新获取");
                    LoginActivity.this.tvSendCaptcha.setTextColor(Color.parseColor("#2966FF"));
                    LoginActivity.this.tvSendCaptcha.setClickable(true);
                    Toast.makeText(LoginActivity.this.context, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                    // On a code-0 reply the label becomes unclickable and the first countdown tick
                    // is scheduled one second later. Any other reply, like a network error,
                    // restores the "重新获取" label in the active color and shows the message.
                    if (baseResponse.getCode() == 0) {
                        LoginActivity.this.tvSendCaptcha.setClickable(false);
                        LoginActivity.this.handler.sendEmptyMessageDelayed(1, 1000);
                        Toast.makeText(LoginActivity.this.context, "发送成功", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LoginActivity.this.tvSendCaptcha.setText("重新获取");
                    LoginActivity.this.tvSendCaptcha.setTextColor(Color.parseColor("#2966FF"));
                    LoginActivity.this.tvSendCaptcha.setClickable(true);
                    Toast.makeText(LoginActivity.this.context, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Called before each agreement toast.
     */
    public final void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and a focused view with a window
        // token exists.
        if (inputMethodManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
