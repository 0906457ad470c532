/*
 * Runs the driving licence screen end to end with a token set, waiting on the car-driving callback
 * for the recognised JSON. The landscape variant reruns the same test under the land qualifier.
 * stop clears the static token after every test.
 */
package com.garvorix.max_library.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CarDrivingActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
        GarvoRixMax.updateGaussToken("");
    }

    @Test
    public void aDetectedLicenceIsRecognised() throws Exception {
        run = new SdkRun();
        GarvoRixMax.updateGaussToken("gauss");
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setCarDriving(result::set);
        GarvoRixMax.startCarDriving();
        CarDrivingActivity screen = Robolectric.buildActivity(CarDrivingActivity.class, run.started()).setup().get();

        // No capture click here: the screen reaches a result by itself, so the test only waits for
        // the callback.
        run.until(() -> result.get() != null);

        JsonObject licence = JsonParser.parseString(result.get()).getAsJsonObject();
        // PlateNo is checked by its length of 8 only, and the screen must be finishing once the
        // result is handed back.
        assertEquals(8, licence.get("PlateNo").getAsString().length());
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void aLicenceInLandscapeIsRecognised() throws Exception {
        // A landscape frame comes upright; the job ends as in portrait.
        aDetectedLicenceIsRecognised();
    }
}
