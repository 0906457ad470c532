package com.mirorix.ybsflz.bean;

/** The order just made. */
public class SubmitOrderBean {
    private String id;

    public String getId() {
        return id;
    }
}
