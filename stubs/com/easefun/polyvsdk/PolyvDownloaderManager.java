// Stand-in for the Polyv video SDK's download manager: one downloader per video and bitrate; the video service itself is not here.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> downloaders = new HashMap<>();

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        String key = vid + "_" + bitrate;
        if (!downloaders.containsKey(key)) {
            downloaders.put(key, new PolyvDownloader());
        }
        return downloaders.get(key);
    }
}
