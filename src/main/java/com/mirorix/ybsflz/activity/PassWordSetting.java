/*
 * Only the confirm click does work. The new password must pass FormValidator, then the old and new
 * ones are posted. Success shows a toast and closes the screen; failure shows the server's message
 * and keeps the screen open.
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

import retrofit2.Call;

import util.FormValidator;

/**
 * Changes the password: the server checks the old one before it stores the new one, which is then
 * the one that signs in.
 */
public class PassWordSetting extends BaseActivity {
    /**
     * Assigned by PassWordSetting_ViewBinding.
     */
    @BindView(R.id.et_old_password)
    public EditText etOldPassword;
    @BindView(R.id.et_password)
    public EditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_setting;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvents() {
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        String password = etPassword.getText().toString();
        // Only the new password is checked locally; the old one goes to the server as typed,
        // untrimmed.
        if (!FormValidator.getInstance().checkPassword(password, context)) {
            return;
        }
        // No data is read from the reply, so the response type carries no payload type.
        apiService.postChangePassword(etOldPassword.getText().toString(), password).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "密码修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
