/*
 * Element of the task/list response from getTaskList. Every field, including the credit and coin
 * rewards and complete, is a String. Any test on complete therefore compares text, not a boolean.
 */
package com.mirorix.ybsflz.bean;

/** A task with its reward and state. */
public class TaskListBean {
    private String title;
    private String credits;
    private String coins;
    private String complete;
    private String get_ids;

    public String getTitle() {
        return title;
    }

    public String getCredits() {
        return credits;
    }

    public String getCoins() {
        return coins;
    }

    public String getComplete() {
        return complete;
    }

    public String getGet_ids() {
        return get_ids;
    }
}
