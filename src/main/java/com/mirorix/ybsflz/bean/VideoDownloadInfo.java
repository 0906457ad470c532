/*
 * Immutable record of a stored download: vid, an int bitrate and a title, all set once in the
 * constructor, with no setters.
 */
package com.mirorix.ybsflz.bean;

/** A stored video download. */
public class VideoDownloadInfo {
    private String vid;
    private int bitrate;
    private String title;

    public VideoDownloadInfo(String vid, int bitrate, String title) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }
}
