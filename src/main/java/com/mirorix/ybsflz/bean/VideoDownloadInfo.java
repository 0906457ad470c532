package com.mirorix.ybsflz.bean;

/** A stored video download. */
public class VideoDownloadInfo {
    private String vid;
    private int bitrate;

    public String getVid() {
        return vid;
    }

    public int getBitrate() {
        return bitrate;
    }
}
