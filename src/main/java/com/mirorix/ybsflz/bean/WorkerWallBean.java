package com.mirorix.ybsflz.bean;

/** A work on the honour wall. */
public class WorkerWallBean {
    private String id;

    public String getId() {
        return id;
    }
}
