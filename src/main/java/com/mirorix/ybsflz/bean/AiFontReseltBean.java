package com.mirorix.ybsflz.bean;

/** What the SDK's AI-font screen hands back: 0 upload img, 1-4 open a screen. */
public class AiFontReseltBean {
    private int type;
    private String img;

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }
}
