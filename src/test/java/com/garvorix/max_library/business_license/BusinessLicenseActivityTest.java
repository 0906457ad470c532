/*
 * Runs the business-licence screen through one capture. It sets a gauss token and a listener,
 * waits for the camera view to be laid out and clicks the capture icon. It then checks the JSON
 * the host receives and that the screen finishes.
 */
package com.garvorix.max_library.business_license;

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
public class BusinessLicenseActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
        // The gauss token and listener are static, so they are reset to keep them from reaching
        // later tests.
        GarvoRixMax.updateGaussToken("");
        GarvoRixMax.setBusinessLicenseLinstener(null);
    }

    @Test
    public void aShotLicenceIsRecognisedWithItsPicture() throws Exception {
        run = new SdkRun();
        GarvoRixMax.updateGaussToken("gauss");
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setBusinessLicenseLinstener(result::set);
        GarvoRixMax.startBusinessLicense();
        BusinessLicenseActivity screen = Robolectric.buildActivity(BusinessLicenseActivity.class, run.started()).setup().get();
        // Capture is clicked only once the camera view has a width.
        run.until(() -> screen.findViewById(R.id.camera).getWidth() > 0);

        screen.findViewById(R.id.iv_capt).performClick();
        run.until(() -> result.get() != null);

        JsonObject licence = JsonParser.parseString(result.get()).getAsJsonObject();
        // Only the registration number's length, 8, is checked, not its value.
        assertEquals(8, licence.get("RegNum").getAsString().length());
        // imgPath must point at the captured picture as an existing file.
        assertTrue(new File(licence.get("imgPath").getAsString()).isFile());
        assertTrue(screen.isFinishing());
    }
}
