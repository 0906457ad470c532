package com.garvorix.max_library.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.garvorix.max_library.base.GarvoRixMax;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.core.Rect;
import org.opencv.imgproc.Imgproc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Frames, crops and files of the camera screens. The preview shows the frame scaled to cover the
 * camera view and centred, so a view over the preview maps to the frame through that scale.
 */
public class BitmapUtils {
    /** Below this variance of the Laplacian a crop counts as blurred. */
    private static final double SHARPNESS = 100;

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Writes the bitmap as a JPEG into the external cache folder and gives its path. */
    public static String saveFile(Bitmap bitmap, String fileName) {
        File file = new File(GarvoRixMax.application.getExternalCacheDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            LogUtil.e("BitmapUtils", "not saved: " + file + " " + e);
        }
        return file.getAbsolutePath();
    }

    /** The part of the frame that the frame view covers on the preview. */
    public static Rect getCenterPreviewRect(View camera, View frame, Mat mat) {
        int[] cameraAt = new int[2], frameAt = new int[2];
        camera.getLocationOnScreen(cameraAt);
        frame.getLocationOnScreen(frameAt);
        return toFrame(camera, mat, frameAt[0] - cameraAt[0], frameAt[1] - cameraAt[1], frame.getWidth(), frame.getHeight());
    }

    /** The part of the frame that shows in the camera view. */
    public static Rect getPreviewRect(View camera, Mat mat) {
        return toFrame(camera, mat, 0, 0, camera.getWidth(), camera.getHeight());
    }

    private static Rect toFrame(View camera, Mat mat, int x, int y, int width, int height) {
        float scale = Math.max((float) camera.getWidth() / mat.width(), (float) camera.getHeight() / mat.height());
        int left = Math.max(0, Math.round((x - camera.getWidth() / 2f) / scale + mat.width() / 2f));
        int top = Math.max(0, Math.round((y - camera.getHeight() / 2f) / scale + mat.height() / 2f));
        return new Rect(left, top, Math.min(Math.round(width / scale), mat.width() - left),
                Math.min(Math.round(height / scale), mat.height() - top));
    }

    /** True when the bitmap is blurred: its edges (the Laplacian) vary too little. */
    public boolean checkImagVague(Bitmap bitmap) {
        Mat rgba = new Mat(), gray = new Mat(), laplacian = new Mat();
        Utils.bitmapToMat(bitmap, rgba);
        Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
        Imgproc.Laplacian(gray, laplacian, CvType.CV_64F);
        MatOfDouble mean = new MatOfDouble(), deviation = new MatOfDouble();
        Core.meanStdDev(laplacian, mean, deviation);
        double variance = Math.pow(deviation.get(0, 0)[0], 2);
        rgba.release();
        gray.release();
        laplacian.release();
        return variance < SHARPNESS;
    }

    public static Intent getGalleryIntent(Intent intent) {
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** The file path of a picked image: a file Uri's own, else the media store's. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
