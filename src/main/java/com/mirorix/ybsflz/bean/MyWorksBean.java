/*
 * One page of works in two parts: PageBean with current_page, and the list of DataBean works, each
 * with an id, a picture, ai_points and a creation time.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** One page of the user's works. */
public class MyWorksBean {
    private PageBean page;
    private List<DataBean> data;

    public PageBean getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class PageBean {
        /**
         * current_page is a string, so a caller fetching the next page has to parse it first, for
         * example "2" to 2 before adding 1.
         */
        private String current_page;
    
        public String getCurrent_page() {
            return current_page;
        }
    }

    public static class DataBean {
        private String id;
        private String pic_url;
        private String ai_points;
        private String create_time;
    
        public String getId() {
            return id;
        }
    
        public String getPic_url() {
            return pic_url;
        }
    
        public String getAi_points() {
            return ai_points;
        }
    
        public String getCreate_time() {
            return create_time;
        }
    }
}
