/*
 * Element of the paged message/remind list from getSuperRemindListData. status and checked are the
 * only fields with setters. On a new object checked is false until the screen sets it.
 */
package com.mirorix.ybsflz.bean;

/** A reminder message; checked is the screen's own selection. */
public class SuperRemindBean {
    private String id;
    private String status;
    private String message;
    private String dateline;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getDateline() {
        return dateline;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
