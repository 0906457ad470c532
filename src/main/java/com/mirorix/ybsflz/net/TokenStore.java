package com.mirorix.ybsflz.net;

/** Holds the token data; logout stores null, after which readers get empty data again. */
public class TokenStore {
    private static final TokenStore tokenStore = new TokenStore();
    private RefreshTokenData refreshTokenData;

    public static TokenStore getTokenStore() {
        return tokenStore;
    }

    public synchronized RefreshTokenData getRefreshTokenData() {
        if (refreshTokenData == null) {
            refreshTokenData = new RefreshTokenData();
        }
        return refreshTokenData;
    }

    public synchronized void setRefreshTokenData(RefreshTokenData refreshTokenData) {
        this.refreshTokenData = refreshTokenData;
    }

    public String getToken() {
        return getRefreshTokenData().getToken();
    }

    public String getCsrfToken() {
        return getRefreshTokenData().getCsrf_code_value();
    }
}
