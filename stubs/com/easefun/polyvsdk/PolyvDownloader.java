// Stand-in for the Polyv video SDK's downloader of one video: there is no video service, so a start finishes at once.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

public class PolyvDownloader {
    private boolean downloading;
    private IPolyvDownloaderProgressListener listener;

    public boolean isDownloading() {
        return downloading;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onDownloadSuccess();
        }
    }
}
