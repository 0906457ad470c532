/*
 * Read-only package list entry whose ten fields are all strings with getters only, null until
 * filled. Counts and prices need parsing before any arithmetic: price "99" and yprice "199" give a
 * saving of 100 only after both are converted to numbers.
 */
package com.mirorix.ybsflz.bean;

/** A course package in the package list. */
public class PackageBean {
    private String id;
    private String img2;
    private String course_num;
    private String video_num;
    private String question_num;
    private String expiry_date;
    private String price;
    private String yprice;
    private String buyer_num;
    private String title;

    public String getId() {
        return id;
    }

    public String getImg2() {
        return img2;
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

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }

    public String getBuyer_num() {
        return buyer_num;
    }

    public String getTitle() {
        return title;
    }
}
