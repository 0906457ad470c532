package com.mirorix.ybsflz.bean;

/** A video of the user's on-demand list. */
public class OndemadVideoBean {
    private String vid;
    private String title;
    private String img;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
