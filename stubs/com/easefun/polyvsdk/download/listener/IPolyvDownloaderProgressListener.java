// Stand-in for the Polyv video SDK's download progress listener (only the end of a download).
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderProgressListener {
    void onDownloadSuccess();
}
