/*
 * Holds one list of winner entries, each with nick, lottery and avatar as strings. With no setters
 * here, the list is null until it is filled from outside.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** Lottery winners. */
public class LotteryListBean {
    private List<LotlistBean> lotlist;

    public List<LotlistBean> getLotlist() {
        return lotlist;
    }

    public static class LotlistBean {
        private String nick;
        private String lottery;
        private String avatar;
    
        public String getNick() {
            return nick;
        }
    
        public String getLottery() {
            return lottery;
        }
    
        public String getAvatar() {
            return avatar;
        }
    }
}
