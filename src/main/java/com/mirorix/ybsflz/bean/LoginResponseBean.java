package com.mirorix.ybsflz.bean;

/** Answer to a sign-in: token, user id and the credits it earned. */
public class LoginResponseBean {
    private int cridits;
    private String token;
    private String user_id;
    /** Days signed in in a row (the stored sign-in's renewal). */
    private int days;

    public int getCridits() {
        return cridits;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getDays() {
        return days;
    }
}
