package com.garvorix.max_library.car_driver;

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

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CarDriverActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
        GarvoRixMax.setCarDriver(null);
        GarvoRixMax.updateGaussToken("");
    }

    @Test
    public void theShotFrontIsRecognised() throws Exception {
        run = new SdkRun();
        GarvoRixMax.updateGaussToken("gauss");
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setCarDriver(result::set);
        GarvoRixMax.startCarDriver();
        CarDriverActivity screen = Robolectric.buildActivity(CarDriverActivity.class, run.started()).setup().get();
        run.until(() -> screen.findViewById(R.id.cameraview).getWidth() > 0);

        screen.findViewById(R.id.btn_capt).performClick();
        run.until(() -> result.get() != null);

        JsonObject licence = JsonParser.parseString(result.get()).getAsJsonObject();
        assertEquals(8, licence.get("CardCode").getAsString().length());
        assertTrue(screen.isFinishing());
    }
}
