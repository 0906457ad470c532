package com.mirorix.ybsflz.activity;

import android.content.Intent;

import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.LoginResponseBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.net.RefreshTokenData;
import com.mirorix.ybsflz.net.TokenStore;

import retrofit2.Call;

import util.AppConfig;

import prefs.PrefsHelper;

/**
 * The launcher: the guide on a first run; a stored sign-in is renewed on the server and opens MainActivity (also when
 * the server can't be reached, with the failure's code); a refused or missing sign-in opens the sign-in screen (in a
 * debug build the one with the server switch).
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        if (!PrefsHelper.getBoolean(context, "IS_NOT_FIRST_RUN")) {
            open(new Intent(context, GuideActivity.class));
        } else if (TokenStore.getTokenStore().getToken() == null) {
            openSignIn();
        } else {
            apiService.postTokenLogin().enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                    RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                    refreshTokenData.setToken(response.getData().getToken());
                    TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                    openMain(0, response.getData().getDays(), response.getData().getCridits());
                }

                @Override
                public void onError(int code, String msg) {
                    // -1: the call never reached the server; any other code is the server refusing the stored sign-in
                    if (code == -1) {
                        openMain(code, 0, 0);
                    } else {
                        TokenStore.getTokenStore().setRefreshTokenData(null);
                        openSignIn();
                    }
                }
            });
        }
    }

    private void openSignIn() {
        open(new Intent(context, AppConfig.isDebug() ? OneClickLoginActivity.class : LoginActivity.class));
    }

    private void openMain(int loginCode, int days, int credits) {
        open(new Intent(context, MainActivity.class).putExtra("from", "SplashActivity").putExtra("loginCode", loginCode)
                .putExtra("days", days).putExtra("credits", credits));
    }

    private void open(Intent intent) {
        startActivity(intent);
        finish();
    }

    @Override
    public void bindEvents() {
    }
}
