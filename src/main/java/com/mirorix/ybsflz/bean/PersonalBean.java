package com.mirorix.ybsflz.bean;

import java.io.Serializable;

/** The signed-in user's profile, balances and sign-in streak. */
public class PersonalBean implements Serializable {
    private String uid;
    private String nick;
    private String avatar;
    private String phone;
    private int unread;
    private int coins;
    private int credits;
    private TaskBean task;

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public int getUnread() {
        return unread;
    }

    public int getCoins() {
        return coins;
    }

    public int getCredits() {
        return credits;
    }

    public TaskBean getTask() {
        return task;
    }

    public static class TaskBean implements Serializable {
        private String count;
        private String credits;
    
        public String getCount() {
            return count;
        }
    
        public String getCredits() {
            return credits;
        }
    }
}
