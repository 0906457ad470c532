/*
 * Final step of a password reset. On the next-step click the typed password is checked by
 * FormValidator, and only if it passes is it posted together with the "phone" and "code" extras. A
 * progress dialog covers the request and is dismissed on both outcomes. On success the login
 * screen is started with the phone as "account" and CLEAR_TOP, and this screen finishes.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.callback.HttpCallback;

import retrofit2.Call;

import util.FormValidator;

/** Sets a new password for extras "phone" with its verified SMS "code", then back to the sign-in screen with that phone. */
public class RestPasswordActivity extends BaseActivity {
    private EditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rest_password;
    }

    @Override
    public void initViews() {
        etPassword = findViewById(R.id.et_set_password);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvents() {
        findViewById(R.id.tv_nextStep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkPassword returns false no request is sent and the screen stays as it
                // is.
                if (FormValidator.getInstance().checkPassword(etPassword.getText().toString(), context)) {
                    resetPassword();
                }
            }
        });
    }

    private void resetPassword() {
        // phone is final because the success callback reuses it to prefill the login screen's
        // "account" extra.
        final String phone = getIntent().getStringExtra("phone");
        showDialog("提交中…");
        apiService.postResetPassword(phone, getIntent().getStringExtra("code"), etPassword.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        dismissDialog();
                        Toast.makeText(context, "密码已重置，请登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, LoginActivity.class).putExtra("account", phone);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if a LoginActivity is already in the task,
                        // the screens above it are closed and that instance is brought back
                        // instead of a second one being stacked.
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
    }
}
