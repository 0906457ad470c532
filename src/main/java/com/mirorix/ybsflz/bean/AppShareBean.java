/*
 * Read-only holder: every field has only a getter, so its values come from outside the class.
 * Unset strings and the list stay null, and the three colour channels stay 0.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** The invite page: invited users, link, code and background colour. */
public class AppShareBean {
    private List<UserInfoBean> list;
    private String link;
    private String img;
    private String inviteid;
    private String share_title;
    private String share_desc;
    /**
     * r, g and b are separate int channels of the background colour, and nothing here keeps them
     * in any range.
     */
    private int r;
    private int g;
    private int b;

    public List<UserInfoBean> getList() {
        return list;
    }

    public String getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }

    public String getInviteid() {
        return inviteid;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }

    /**
     * Each invited user carries only a nickname.
     */
    public static class UserInfoBean {
        private String nick;

        public String getNick() {
            return nick;
        }
    }
}
