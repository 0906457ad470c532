/*
 * Wraps one activity ad as returned by getAdsData: title, content, end time, image and link, all
 * plain strings with getters only.
 */
package com.mirorix.ybsflz.bean;

/** The activity ads list (getAdsData). */
public class AdsData {

    /**
     * No setters, so an ad is read as it arrived.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String end_time;
        private String img;
        private String linkurl;
    
        public String getTitle() {
            return title;
        }
    
        public String getContent() {
            return content;
        }
    
        public String getEnd_time() {
            return end_time;
        }
    
        public String getImg() {
            return img;
        }
    
        public String getLinkurl() {
            return linkurl;
        }
    }
}
