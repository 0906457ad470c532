/*
 * Both clickable views go through onViewClicked, which validates the trimmed phone number first.
 * The send button posts an SMS code request and the screen stays open. The confirm button also
 * validates the code, then posts phone and code and closes on success. toast builds the callback
 * both calls share.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.TopBar;

import retrofit2.Call;

import util.FormValidator;

/**
 * Binds (extra "type" "0") or changes (type "1") the account's phone number: an SMS code is sent to
 * the new number and the server checks it before the number is stored.
 */
public class PhoneSettingActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    public TopBar topBar;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_captcha)
    public EditText etCaptcha;

    /**
     * True only when the extra type is the string 1; any other or missing value means binding.
     */
    public boolean change;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_setting;
    }

    @Override
    public void initViews() {
        // The intent must carry extras, because getExtras() returns null otherwise and this line
        // throws.
        change = "1".equals(getIntent().getExtras().getString("type"));
        topBar.setTitle(change ? "更换手机号" : "绑定手机号");
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvents() {
    }

    @OnClick({R.id.tv_send_captcha, R.id.btn_confirm})
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString().trim();
        // Validated before the branch, so sending a code and confirming both need a valid number.
        if (!FormValidator.getInstance().checkPhone(phone, context)) {
            return;
        }
        if (view.getId() == R.id.tv_send_captcha) {
            // finish is false so the screen stays open for entering the code.
            apiService.postSMSCode(phone).enqueue(toast("验证码已发送", false));
        } else if (FormValidator.getInstance().checkCaptcha(etCaptcha.getText().toString().trim(), context)) {
            // The captcha is read and trimmed twice, and both reads see the same text.
            apiService.postBindPhone(phone, etCaptcha.getText().toString().trim()).enqueue(toast(change ? "更换成功" : "绑定成功", true));
        }
    }

    /** Shows done (and closes the screen when finish) or the server's message. */
    public HttpCallback<BaseResponse> toast(final String done, final boolean finish) {
        return new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, done, Toast.LENGTH_SHORT).show();
                if (finish) {
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        };
    }
}
