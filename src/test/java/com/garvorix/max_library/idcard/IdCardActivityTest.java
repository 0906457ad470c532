package com.garvorix.max_library.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.IdcardResulData;
import com.garvorix.max_library.util.HttpClientUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class IdCardActivityTest {
    private StandInServer server;

    @After
    public void stop() {
        server.stop();
        HttpClientUtils.server = null;
        GarvoRixMax.initToken("", "");
        GarvoRixMax.setIdcard(null);
    }

    /** A sharp picture: a black and white checkerboard of 8 px squares. */
    static File checkerboard() throws Exception {
        Mat board = new Mat(480, 640, CvType.CV_8UC3, new Scalar(255, 255, 255));
        for (int y = 0; y < 480; y += 8) {
            for (int x = (y / 8 % 2) * 8; x < 640; x += 16) {
                board.submat(y, y + 8, x, x + 8).setTo(new Scalar(0, 0, 0));
            }
        }
        File file = File.createTempFile("card", ".png");
        Imgcodecs.imwrite(file.getPath(), board);
        return file;
    }

    @Test
    public void bothSidesShotFromTheCameraAreRecognisedWithTheDownloadedModel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        HttpClientUtils.server = server.baseUrl();
        GarvoRixMax.init(app);
        System.setProperty(CameraBridgeViewBase.IMAGE_PROPERTY, checkerboard().getPath());
        GarvoRixMax.initToken("token", "merchant");
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setIdcard(new IdcardResulData() {
            @Override
            public void onSuccess(String res) {
                result.set(res);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        GarvoRixMax.startIdCard();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<IdCardActivity> screen = Robolectric.buildActivity(IdCardActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();

        for (long end = System.currentTimeMillis() + 30000; result.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        File model = new File(app.getExternalCacheDir(), "idcard_ocr.pb");
        assertEquals("stand-in model idcard_ocr_sdk/idcard_ocr.pb v1", new String(Files.readAllBytes(model.toPath()), "UTF-8"));
        JsonObject card = JsonParser.parseString(result.get()).getAsJsonObject();
        for (String field : new String[]{"id_no", "name", "address", "gender", "race", "birth", "valid_date", "issued_by"}) {
            assertEquals(field, 8, card.get(field).getAsString().length());
        }
        assertTrue(screen.get().isFinishing());
        assertFalse(screen.get().isFace());
    }
}
