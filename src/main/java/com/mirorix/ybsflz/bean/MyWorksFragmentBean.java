/*
 * Holds a work's id and its praise state. Only is_praised and praise_amount have setters, so a
 * local praise can update both without fetching again; both are stored as text.
 */
package com.mirorix.ybsflz.bean;

/** A work on the square. */
public class MyWorksFragmentBean {
    private String cp_id;
    private String is_praised;
    private String praise_amount;

    public String getCp_id() {
        return cp_id;
    }

    public String getIs_praised() {
        return is_praised;
    }

    public String getPraise_amount() {
        return praise_amount;
    }

    public void setIs_praised(String is_praised) {
        this.is_praised = is_praised;
    }

    public void setPraise_amount(String praise_amount) {
        this.praise_amount = praise_amount;
    }
}
