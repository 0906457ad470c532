/*
 * Tests the VIN screen. A frame recognised from the camera alone, with no click, is saved and its
 * VIN returned, in both portrait and landscape. A manual capture before any frame is scored still
 * yields an image. getVinData can run without a screen, and the scan frame draws the rectangle set
 * on it.
 */
package com.garvorix.max_library.car_vin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.view.RectView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class CarVinActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aConfidentFrameIsSavedAndItsVinRecognised() throws Exception {
        run = new SdkRun();
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setCarVin(result::set);
        GarvoRixMax.startCarVin();
        CarVinActivity screen = Robolectric.buildActivity(CarVinActivity.class, run.started()).setup().get();

        // No button is clicked, so the result must come from the screen processing camera frames
        // by itself.
        run.until(() -> result.get() != null);

        JsonObject vin = JsonParser.parseString(result.get()).getAsJsonObject();
        // A result from a camera frame carries type "1".
        assertEquals("1", vin.get("type").getAsString());
        assertEquals(8, vin.get("code").getAsString().length());
        // img must name the saved frame as an existing file.
        assertTrue(new File(vin.get("img").getAsString()).isFile());
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void aFrameInLandscapeIsRecognised() throws Exception {
        // A landscape frame comes upright; the job ends as in portrait.
        aConfidentFrameIsSavedAndItsVinRecognised();
    }

    @Test
    public void aCaptureBeforeAnyScoredFrameIsRecognised() throws Exception {
        run = new SdkRun();
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setCarVin(result::set);
        GarvoRixMax.startCarVin();
        CarVinActivity screen = Robolectric.buildActivity(CarVinActivity.class, run.started()).setup().get();
        // Clicked right after setup, before the frame loop has scored anything.
        screen.findViewById(R.id.btn_capat).performClick();

        run.until(() -> result.get() != null);

        assertTrue(new File(JsonParser.parseString(result.get()).getAsJsonObject().get("img").getAsString()).isFile());
    }

    @Test
    public void aRequestWithoutAScreenDoesNotThrow() throws IOException {
        run = new SdkRun();
        // The PCarVinActivity is created with no screen attached, and the test passes if
        // getVinData returns without throwing.
        new PCarVinActivity().getVinData(File.createTempFile("vin", ".jpg").getPath());
    }

    @Test
    public void theScanFrameDrawsTheRectangleSetOnIt() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startCarVin();
        CarVinActivity screen = Robolectric.buildActivity(CarVinActivity.class, run.started()).setup().get();
        RectView frame = screen.findViewById(R.id.iv_round);
        // right_top is a public field, and drawing the parent must draw exactly this rectangle.
        frame.right_top = new Rect(0, 0, 20, 20);

        Canvas canvas = new Canvas();
        ((View) frame.getParent()).draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // Searches the canvas's whole drawRect history for one equal to right_top as a RectF.
        assertTrue(IntStream.range(0, drawn.getRectPaintHistoryCount()).anyMatch(i -> new RectF(frame.right_top).equals(drawn.getDrawnRect(i).rect)));
        // The test ends only after the screen has finished.
        run.until(screen::isFinishing);
    }
}
