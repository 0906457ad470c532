/*
 * Holds the getVideoDetail (video/detail) reply for one course id: the title, an int purchase
 * flag, the videos with per-video progress, and the discussion comments. There are getters only,
 * and both lists are returned as stored, not copied.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** A course's video with the user's progress. */
public class VideoDetailBean {
    private String title;
    private int have_buy;
    private List<VideosBean> videos;
    /**
     * Comments reuse DiscussReplyBean's DataBean as their element type rather than a type of their
     * own.
     */
    private List<DiscussReplyBean.DataBean> comments;

    public String getTitle() {
        return title;
    }

    public int getHave_buy() {
        return have_buy;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<DiscussReplyBean.DataBean> getComments() {
        return comments;
    }

    /**
     * One video of the course. All of its values, including question counts, rates and credits,
     * are Strings, so any progress arithmetic needs a parse first.
     */
    public static class VideosBean {
        private String id;
        private String desc;
        /**
         * isfree and is_complete are Strings, so a check on them compares text rather than testing
         * a boolean.
         */
        private String isfree;
        private String is_complete;
        private String title;
        private String pl_id;
        private String rate_rate;
        private String question_num;
        private String complete_question;
        private String user_credits;
        private String total_cridits;
    
        public String getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }
    
        public String getIsfree() {
            return isfree;
        }
    
        public String getIs_complete() {
            return is_complete;
        }
    
        public String getTitle() {
            return title;
        }
    
        public String getPl_id() {
            return pl_id;
        }
    
        public String getRate_rate() {
            return rate_rate;
        }
    
        public String getQuestion_num() {
            return question_num;
        }
    
        public String getComplete_question() {
            return complete_question;
        }
    
        public String getUser_credits() {
            return user_credits;
        }
    
        public String getTotal_cridits() {
            return total_cridits;
        }
    }
}
