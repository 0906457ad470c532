/*
 * Holds the user's list of courses; each CourseBean mixes string fields filled from outside with
 * int progress counters.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** The user's courses with progress. */
public class MyChapterBean {
    private List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean {
        private String cid;
        private String img;
        private String mid;
        private String sid;
        private String title;
        private String total_questions;
        /**
         * The totals total_questions and total_videos are strings, while the matching
         * complete_questions and complete_videos are ints, so a progress figure needs parsing
         * first. For example, complete_videos 3 against total_videos "12" gives 3/12 = 25%.
         */
        private String total_videos;
        /**
         * videos is kept apart from total_videos as its own string, and nothing here relates the
         * two.
         */
        private String videos;
        private int complete_questions;
        private int complete_videos;
        /**
         * expire_day is an int that defaults to 0 when not filled, so here 0 cannot be told apart
         * from a missing value.
         */
        private int expire_day;
    
        public String getCid() {
            return cid;
        }
    
        public String getImg() {
            return img;
        }
    
        public String getMid() {
            return mid;
        }
    
        public String getSid() {
            return sid;
        }
    
        public String getTitle() {
            return title;
        }
    
        public String getTotal_questions() {
            return total_questions;
        }
    
        public String getTotal_videos() {
            return total_videos;
        }
    
        public String getVideos() {
            return videos;
        }
    
        public int getComplete_questions() {
            return complete_questions;
        }
    
        public int getComplete_videos() {
            return complete_videos;
        }
    
        public int getExpire_day() {
            return expire_day;
        }
    }
}
