/*
 * Mutable holder written through setters and read back through getters. imageWidth can be set but
 * has no getter, so only the bitmap, the height and the closeHardware flag can be read back.
 */
package com.mirorix.ybsflz.bean;

import android.graphics.Bitmap;

/** One slice of a long description picture. */
public class LongImageInfoBean {
    /**
     * Stores the caller's Bitmap reference as it is; this class neither copies nor recycles it.
     */
    private Bitmap bitmap;
    private boolean closeHardware;
    private int imageHeight;
    private int imageWidth;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCloseHardware(boolean closeHardware) {
        this.closeHardware = closeHardware;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public boolean isCloseHardware() {
        return closeHardware;
    }
}
