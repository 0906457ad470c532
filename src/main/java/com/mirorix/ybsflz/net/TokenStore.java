package com.mirorix.ybsflz.net;

import com.google.gson.Gson;
import com.mirorix.ybsflz.application.MyApplication;

import prefs.PrefsHelper;

/**
 * Holds the token data, kept in the preferences so that a sign-in outlives the process (SplashActivity renews it);
 * logout stores null, after which readers get empty data again.
 */
public class TokenStore {
    private static final TokenStore tokenStore = new TokenStore();
    private RefreshTokenData refreshTokenData;

    public static TokenStore getTokenStore() {
        return tokenStore;
    }

    public synchronized RefreshTokenData getRefreshTokenData() {
        if (refreshTokenData == null) {
            MyApplication app = MyApplication.getInstance();
            RefreshTokenData stored = app == null ? null
                    : new Gson().fromJson(PrefsHelper.prefs(app).getString("TOKEN_DATA", null), RefreshTokenData.class);
            refreshTokenData = stored == null ? new RefreshTokenData() : stored;
        }
        return refreshTokenData;
    }

    public synchronized void setRefreshTokenData(RefreshTokenData refreshTokenData) {
        this.refreshTokenData = refreshTokenData;
        if (MyApplication.getInstance() != null) {
            PrefsHelper.saveObject(MyApplication.getInstance(), "TOKEN_DATA", refreshTokenData);
        }
    }

    public String getToken() {
        return getRefreshTokenData().getToken();
    }

    public String getCsrfToken() {
        return getRefreshTokenData().getCsrf_code_value();
    }
}
