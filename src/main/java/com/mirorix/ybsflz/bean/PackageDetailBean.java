/*
 * Holds one package's details plus a list of CoursesBean entries. Unlike in PackageBean, in_cart
 * and is_buy are ints here and default to 0 when not filled, so 0 cannot be told apart from a
 * missing value.
 */
package com.mirorix.ybsflz.bean;

import java.util.List;

/** One package with its courses and the user's cart and purchase state. */
public class PackageDetailBean {
    private List<CoursesBean> courses;
    private String title;
    private String course_num;
    private String video_num;
    private String question_num;
    /**
     * desc and desc_img are separate fields, and desc_img is a single string; this class does not
     * split or relate them.
     */
    private String desc;
    private String img;
    private String desc_img;
    private int in_cart;
    private int is_buy;
    private String price;
    private String yprice;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public String getTitle() {
        return title;
    }

    public String getCourse_num() {
        return course_num;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getDesc_img() {
        return desc_img;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }

    /**
     * A course within the package. videos and q_num are strings, so a total across courses needs
     * each one parsed first, for example "10" and "5" giving 15.
     */
    public static class CoursesBean {
        private String id;
        private String img;
        private String videos;
        private String q_num;
        private String title;
    
        public String getId() {
            return id;
        }
    
        public String getImg() {
            return img;
        }
    
        public String getVideos() {
            return videos;
        }
    
        public String getQ_num() {
            return q_num;
        }
    
        public String getTitle() {
            return title;
        }
    }
}
