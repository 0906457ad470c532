package com.mirorix.ybsflz.bean;

/** Lottery winners. */
public class LotteryListBean {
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
