/*
 * Tests the driving-licence screen. A shot front is recognised in portrait and in landscape. When
 * the upload cannot connect, the loading dialog is dismissed and an error dialog is shown. Each
 * test sets the gauss token, and the @After clears it and the listener, since both are static.
 */
package com.garvorix.max_library.car_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.util.HttpClientUtils;
import com.garvorix.max_library.view.dialog.LoadingDialog2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
        // Capture is clicked only once the camera view has been laid out.
        run.until(() -> screen.findViewById(R.id.cameraview).getWidth() > 0);

        screen.findViewById(R.id.btn_capt).performClick();
        run.until(() -> result.get() != null);

        JsonObject licence = JsonParser.parseString(result.get()).getAsJsonObject();
        // Only the card code's length, 8, is checked, not its value.
        assertEquals(8, licence.get("CardCode").getAsString().length());
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void aFrontShotInLandscapeIsRecognised() throws Exception {
        // A landscape frame comes upright; the job ends as in portrait.
        theShotFrontIsRecognised();
    }

    @Test
    public void aFailedUploadStopsTheLoadingAndShowsTheError() throws Exception {
        run = new SdkRun();
        GarvoRixMax.updateGaussToken("gauss");
        GarvoRixMax.startCarDriver();
        CarDriverActivity screen = Robolectric.buildActivity(CarDriverActivity.class, run.started()).setup().get();
        // The server is swapped only after the screen is up, so anything the screen fetched while
        // starting still used the working server.
        run.until(() -> screen.findViewById(R.id.cameraview).getWidth() > 0);
        // Nothing listens on port 1, so the upload fails to connect.
        HttpClientUtils.server = "http://127.0.0.1:1";

        screen.findViewById(R.id.btn_capt).performClick();
        // The failure is shown as an AlertDialog, so waiting for one means the upload has already
        // failed.
        run.until(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The loading dialog was shown during the upload and must now be dismissed, not left over
        // the error.
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof LoadingDialog2).findFirst().get();
        assertFalse(loading.isShowing());
    }
}
