/*
 * Describes one storage volume by name, path, total size and available size. Unlike the response
 * beans here, it has setters as well as getters, so it can be filled field by field.
 */
package com.mirorix.ybsflz.bean;

/** A storage volume for downloads. */
public class StorageBean {
    private String storageName;
    private String storagePath;
    /**
     * Both sizes are longs, so large volumes fit without overflow.
     */
    private long totalSize;
    private long avaSize;

    public String getStorageName() {
        return storageName;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getAvaSize() {
        return avaSize;
    }

    public void setAvaSize(long avaSize) {
        this.avaSize = avaSize;
    }
}
