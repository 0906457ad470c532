package com.mirorix.ybsflz.bean;

/** An order to confirm, with the user's study-coin balance. */
public class ConfirmOrderBean extends OrderBean {
    private int coins;

    public int getCoins() {
        return coins;
    }
}
