/*
 * Holds a list of recommended app entries, each with a description, picture, link, on_line flag
 * and title, all kept as strings. The list is null if it is never filled, so code iterating it
 * must allow for that.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** Recommended apps. */
public class FindMoreAppBean {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String desc;
        private String img;
        private String linkurl;
        private String on_line;
        private String title;
    
        public String getDesc() {
            return desc;
        }
    
        public String getImg() {
            return img;
        }
    
        public String getLinkurl() {
            return linkurl;
        }
    
        public String getOn_line() {
            return on_line;
        }
    
        public String getTitle() {
            return title;
        }
    }
}
