package com.mirorix.ybsflz.bean;

/** What claiming a task award gave. */
public class TaskAwardBean {
    private String credits;
    private String coins;

    public String getCredits() {
        return credits;
    }

    public String getCoins() {
        return coins;
    }
}
