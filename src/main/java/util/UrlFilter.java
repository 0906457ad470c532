package util;

import android.content.Context;

import config.ApiConfig;

/**
 * Which requests a local question page may make: its own asset files, inline data and the app's
 * back end. Anything else (outside scripts, trackers) is blocked. The URL comes lowercased.
 */
public class UrlFilter {

    public static boolean isBlocked(Context context, String url) {
        return !url.startsWith("file:///android_asset/") && !url.startsWith("data:")
                && !url.startsWith(ApiConfig.baseUrl.toLowerCase());
    }
}
