package com.mirorix.ybsflz.bean;

/** Answer to a sign-in: token, user id and the credits it earned. */
public class LoginResponseBean {
    private int cridits;
    private String token;
    private String user_id;

    public int getCridits() {
        return cridits;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}
