/*
 * Runs the vehicle-certificate screen through one capture. It sets a gauss token and a listener,
 * waits for the camera view to be laid out and clicks capture. It then checks the JSON the host
 * receives, including its picture, and that the screen finishes.
 */
package com.garvorix.max_library.car_certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CarCertificateActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
        // The gauss token and listener are static SDK state, so they are cleared for later tests.
        GarvoRixMax.updateGaussToken("");
        GarvoRixMax.setCarCertificateLinstener(null);
    }

    @Test
    public void aShotCertificateIsRecognisedWithItsPicture() throws Exception {
        run = new SdkRun();
        GarvoRixMax.updateGaussToken("gauss");
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setCarCertificateLinstener(result::set);
        GarvoRixMax.startCarCertificate();
        CarCertificateActivity screen = Robolectric.buildActivity(CarCertificateActivity.class, run.started()).setup().get();
        // Capture is clicked only once the camera view has been laid out.
        run.until(() -> screen.findViewById(R.id.camera).getWidth() > 0);

        screen.findViewById(R.id.btn_capat).performClick();
        run.until(() -> result.get() != null);

        JsonObject certificate = JsonParser.parseString(result.get()).getAsJsonObject();
        // Only the VIN's length, 8, is checked, not its characters.
        assertEquals(8, certificate.get("VinNo").getAsString().length());
        // imgPath must name the captured picture as an existing file.
        assertTrue(new File(certificate.get("imgPath").getAsString()).isFile());
        assertTrue(screen.isFinishing());
    }
}
