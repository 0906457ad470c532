// Stand-in for the Polyv video SDK's storage info: the roots and their sizes as the file system reports them.
package com.easefun.polyvsdk;

import android.os.Environment;

import java.io.File;

public class PolyvDevMountInfo {
    private static final PolyvDevMountInfo INSTANCE = new PolyvDevMountInfo();

    public static PolyvDevMountInfo getInstance() {
        return INSTANCE;
    }

    public String getInternalSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** A removable card's root, or "" when there is none. */
    public String getExternalSDCardPath() {
        File card = new File(System.getenv().getOrDefault("SECONDARY_STORAGE", ""));
        return card.isDirectory() ? card.getPath() : "";
    }

    public long getSDCardTotalSpace() {
        return new File(getExternalSDCardPath()).getTotalSpace();
    }

    public long getSDCardAvailSpace() {
        return new File(getExternalSDCardPath()).getUsableSpace();
    }

    public static long getTotalInternalMemorySize() {
        return Environment.getDataDirectory().getTotalSpace();
    }

    public static long getAvailableInternalMemorySize() {
        return Environment.getDataDirectory().getUsableSpace();
    }
}
