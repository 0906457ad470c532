/*
 * The outer class has no members of its own. DataBean is the reply itself; its nested LevelBean
 * holds the replier's level and ToInfoBean the user the reply is addressed to. Only like and
 * is_like have setters, so these are the only two values code can change after the reply is read,
 * for example when the user toggles a like.
 */
package com.mirorix.ybsflz.bean;

/** Replies under a discussion. */
public class DiscussReplyBean {

    public static class DataBean {
        private String id;
        private String avatar;
        private String nick;
        private String create_time;
        private LevelBean level;
        private String isdel;
        private ToInfoBean to_info;
        private String content;
        /**
         * like and is_like are strings, not numbers or booleans, so a caller changing the count
         * has to parse and reformat the text itself.
         */
        private String like;
        private String is_like;
    
        public String getId() {
            return id;
        }
    
        public String getAvatar() {
            return avatar;
        }
    
        public String getNick() {
            return nick;
        }
    
        public String getCreate_time() {
            return create_time;
        }
    
        public LevelBean getLevel() {
            return level;
        }
    
        public String getIsdel() {
            return isdel;
        }
    
        public ToInfoBean getTo_info() {
            return to_info;
        }
    
        public String getContent() {
            return content;
        }
    
        public String getLike() {
            return like;
        }
    
        public void setLike(String like) {
            this.like = like;
        }
    
        public String getIs_like() {
            return is_like;
        }
    
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public static class LevelBean {
            private String id;
            private String name;
        
            public String getId() {
                return id;
            }
        
            public String getName() {
                return name;
            }
        }

        /**
         * Holds only the target's nickname; to_info stays null where none was given.
         */
        public static class ToInfoBean {
            private String nick;
        
            public String getNick() {
                return nick;
            }
        }
    }
}
