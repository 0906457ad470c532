package com.mirorix.ybsflz.bean;

/** Praise state of a work after a praise. */
public class WorkPraiseBean {
    private String is_praised;
    private String praise_amount;

    public String getIs_praised() {
        return is_praised;
    }

    public String getPraise_amount() {
        return praise_amount;
    }
}
