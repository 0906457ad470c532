/*
 * Holds the signed-in user's profile as returned by getPersonal (user/profile), with getters only.
 * MineFragment shows the nick and avatar from it and forwards the whole object to SettingActivity
 * as the "UserData" extra, so it must stay Serializable.
 */
package com.mirorix.ybsflz.bean;

import java.io.Serializable;

/** The signed-in user's profile, unread count and sign-in streak. */
public class PersonalBean implements Serializable {
    private String uid;
    private String nick;
    private String avatar;
    private String phone;
    private int unread;
    private TaskBean task;
    private String grade;
    private String classes;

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

    public TaskBean getTask() {
        return task;
    }

    /** "1001" (小一) to "1013" (大一), empty when unset. */
    public String getGrade() {
        return grade;
    }

    /** "1" to "30", empty when unset. */
    public String getClasses() {
        return classes;
    }

    /**
     * Nested inside a Serializable bean, so it must be Serializable too, or serialising the
     * PersonalBean that holds a non-null task throws NotSerializableException.
     */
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
