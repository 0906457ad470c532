/*
 * Combines a MessageBean with a list of SuperRemindBean reminders so both can be passed on as one
 * object. Both are stored by reference through plain setters and stay null until set.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** What the message screen shows: the summary and the reminders. */
public class MessageMainData {
    private MessageBean messageDataBean;
    private List<SuperRemindBean> superRemindBean;

    public MessageBean getMessageDataBean() {
        return messageDataBean;
    }

    public void setMessageDataBean(MessageBean messageDataBean) {
        this.messageDataBean = messageDataBean;
    }

    public List<SuperRemindBean> getSuperRemindBean() {
        return superRemindBean;
    }

    public void setSuperRemindBean(List<SuperRemindBean> superRemindBean) {
        this.superRemindBean = superRemindBean;
    }
}
