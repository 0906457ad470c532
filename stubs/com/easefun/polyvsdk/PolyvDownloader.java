// Stand-in for the Polyv video SDK's downloader of one video: it keeps whether it runs.
package com.easefun.polyvsdk;

public class PolyvDownloader {
    private boolean downloading;

    public boolean isDownloading() {
        return downloading;
    }
}
