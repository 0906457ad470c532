package com.garvorix.max_library.card;

import org.opencv.core.Core;
import org.opencv.core.Mat;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class CameraFrameRunnable implements Runnable {
    public final CameraFrameListener listener;
    public final ObjectRef rgba;

    public CameraFrameRunnable(CameraFrameListener listener, ObjectRef rgba) {
        this.listener = listener;
        this.rgba = rgba;
    }

    /**
     * Works on a clone of the shared frame. It is rotated 90 degrees clockwise, so getXY sees
     * width and height swapped.
     */
    public final void run() {
        Mat rotated = new Mat();
        Mat frameCopy = ((Mat)this.rgba.element).clone();
        Core.rotate(frameCopy, rotated, Core.ROTATE_90_CLOCKWISE);
        this.listener.activity.getXY(rotated);
        rotated.release();
    }
}
