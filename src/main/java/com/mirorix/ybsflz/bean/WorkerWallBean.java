package com.mirorix.ybsflz.bean;

/** A work on the honour wall. */
public class WorkerWallBean {
    private String id;
    private String pic_url;

    public String getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }
}
