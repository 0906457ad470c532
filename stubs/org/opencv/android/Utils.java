// Stands in for the OpenCV Android SDK's Mat/Bitmap conversion (its JNI half is not in openpnp's jar).
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    /** Copies a Bitmap into an RGBA Mat (CV_8UC4) of its size. */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i], o = i * 4;
            rgba[o] = (byte) (p >> 16);
            rgba[o + 1] = (byte) (p >> 8);
            rgba[o + 2] = (byte) p;
            rgba[o + 3] = (byte) (p >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /** Copies an RGBA Mat (CV_8UC4) into a Bitmap of the same size. */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = mat.cols(), h = mat.rows();
        if (mat.type() != CvType.CV_8UC4 || bmp.getWidth() != w || bmp.getHeight() != h) {
            throw new IllegalArgumentException("matToBitmap needs a CV_8UC4 Mat of the Bitmap's size");
        }
        byte[] rgba = new byte[w * h * 4];
        Mat dense = mat.clone();
        dense.get(0, 0, rgba);
        dense.release();
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int o = i * 4;
            pixels[i] = (rgba[o + 3] & 0xff) << 24 | (rgba[o] & 0xff) << 16 | (rgba[o + 1] & 0xff) << 8 | (rgba[o + 2] & 0xff);
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
