/*
 * Drives the business-card scan screen under Robolectric against the server held by an SdkRun. One
 * test taps capture and checks the JSON handed to the card callback. The other gives the screen a
 * slow model and checks that closing the screen closes the model. GarvoRixMax keeps its token and
 * card callback statically, so stop resets both after every test to keep them from reaching the
 * next one.
 */
package com.garvorix.max_library.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.SlowModel;
import com.garvorix.max_library.base.GarvoRixMax;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
        GarvoRixMax.updateGaussToken("");
        GarvoRixMax.setCard(null);
    }

    /** The business card is shot on a tap and sent as a file; the OCR fields come back with it. */
    @Test
    public void aTappedShotIsUploadedAndItsCardRecognised() throws Exception {
        run = new SdkRun();
        GarvoRixMax.updateGaussToken("gauss");
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setCard(result::set);
        GarvoRixMax.startCard();
        CardActivity screen = Robolectric.buildActivity(CardActivity.class, run.started()).setup().get();
        // The capture is only tapped once the camera view has been laid out with a non-zero width.
        run.until(() -> screen.findViewById(R.id.camera).getWidth() > 0);

        screen.findViewById(R.id.iv_capt).performClick();
        // The result is filled in asynchronously, so the test polls through run.until rather than
        // reading it at once.
        run.until(() -> result.get() != null);

        JsonObject card = JsonParser.parseString(result.get()).getAsJsonObject();
        // Only the shape of the answer is checked: an 8-character name and exactly one cell
        // number.
        assertEquals(8, card.get("name").getAsString().length());
        assertEquals(1, card.getAsJsonArray("tel_cell").size());
        // imgPath must name a file that exists, so the shot is written to disk before the callback
        // fires.
        assertTrue(new File(card.get("imgPath").getAsString()).isFile());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aModelStillLoadingWhenTheScreenClosesIsClosed() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startCard();
        ActivityController<CardActivity> screen = Robolectric.buildActivity(CardActivity.class, run.started()).setup();
        SlowModel model = new SlowModel();
        // The slow model is injected before modelHaveDone runs, so the load that follows runs on
        // it.
        screen.get().setTensorflowUtils(model);
        File modelFile = File.createTempFile("card", ".pb");

        // modelHaveDone starts loading from a fresh temp .pb file, and destroy comes right after,
        // while that load is still under way.
        screen.get().modelHaveDone(modelFile.getPath(), "business_card");
        screen.destroy();

        // await returns false after five seconds without a close, which fails the assertion.
        assertTrue(model.closed.await(5, TimeUnit.SECONDS));
    }
}
