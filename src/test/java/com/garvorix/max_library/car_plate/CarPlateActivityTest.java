/*
 * Runs the car-plate screen through one capture. It waits for the plate model file to arrive and
 * for the camera view to be laid out, then clicks capture. It checks the plate's number and colour
 * fields and that the screen finishes.
 */
package com.garvorix.max_library.car_plate;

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
public class CarPlateActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theModelComesAndAShotPlateIsRecognised() throws Exception {
        run = new SdkRun();
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setCarPlate(result::set);
        GarvoRixMax.startCarPlate();
        CarPlateActivity screen = Robolectric.buildActivity(CarPlateActivity.class, run.started()).setup().get();
        // license_plate.pb appears in the external cache directory once the model arrives, and the
        // test waits on it.
        File model = new File(run.app.getExternalCacheDir(), "license_plate.pb");
        // Capture is clicked only when both the model file and the laid-out camera are ready.
        run.until(() -> model.isFile() && screen.findViewById(R.id.camera).getWidth() > 0);

        screen.findViewById(R.id.btn_capat).performClick();
        run.until(() -> result.get() != null);

        JsonObject plate = JsonParser.parseString(result.get()).getAsJsonObject();
        assertEquals(8, plate.get("number").getAsString().length());
        // Number and colour are checked only by length, 8 each.
        assertEquals(8, plate.get("color").getAsString().length());
        // After delivering the plate the screen finishes itself.
        assertTrue(screen.isFinishing());
    }
}
