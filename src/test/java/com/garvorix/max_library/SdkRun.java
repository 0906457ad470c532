package com.garvorix.max_library;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.util.HttpClientUtils;

import org.opencv.android.CameraBridgeViewBase;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The SDK as a host runs it here: the stand-in server behind its hosts, a merchant token, the camera
 * permissions granted and a sharp picture (a checkerboard of 8 px squares) in front of the camera.
 */
public class SdkRun {
    public final Application app = RuntimeEnvironment.getApplication();
    public final StandInServer server;

    public SdkRun() throws IOException {
        server = StandInServer.start();
        HttpClientUtils.server = server.baseUrl();
        GarvoRixMax.init(app);
        GarvoRixMax.initToken("token", "merchant");
        Mat board = new Mat(480, 640, CvType.CV_8UC3, new Scalar(255, 255, 255));
        for (int y = 0; y < 480; y += 8) {
            for (int x = (y / 8 % 2) * 8; x < 640; x += 16) {
                board.submat(y, y + 8, x, x + 8).setTo(new Scalar(0, 0, 0));
            }
        }
        File picture = File.createTempFile("camera", ".png");
        Imgcodecs.imwrite(picture.getPath(), board);
        System.setProperty(CameraBridgeViewBase.IMAGE_PROPERTY, picture.getPath());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The screen the last GarvoRixMax.start... asked for. */
    public Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets the main looper (and its clock) and the SDK's threads run until done holds, 30 s at most. */
    public void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Ends the test's SDK run; the cameras of its screens stop too, so no frame reaches a later test's executors. */
    public void stop() {
        for (Thread camera : Thread.getAllStackTraces().keySet()) {
            if ("CameraFrames".equals(camera.getName())) {
                camera.interrupt();
            }
        }
        server.stop();
        HttpClientUtils.server = null;
        GarvoRixMax.initToken("", "");
        GarvoRixMax.release();
    }
}
