/*
 * Runs the bank-card screen through one capture. It sets a gauss token and registers a result
 * listener, then waits for the camera view to be laid out and clicks capture. Last, it checks the
 * JSON handed to the host and that the screen finishes.
 */
package com.garvorix.max_library.bank_card;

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
public class BankCardActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
        // The gauss token and listener are static SDK state, so they are reset to keep them out of
        // later tests in the same JVM.
        GarvoRixMax.updateGaussToken("");
        GarvoRixMax.setBankCard(null);
    }

    @Test
    public void aShotCardIsRecognisedWithItsPicture() throws Exception {
        run = new SdkRun();
        GarvoRixMax.updateGaussToken("gauss");
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setBankCard(result::set);
        GarvoRixMax.startBankCard();
        BankCardActivity screen = Robolectric.buildActivity(BankCardActivity.class, run.started()).setup().get();
        // Capture is clicked only once the camera view has a width, that is, after layout.
        run.until(() -> screen.findViewById(R.id.camera).getWidth() > 0);

        screen.findViewById(R.id.btn_capat).performClick();
        run.until(() -> result.get() != null);

        JsonObject card = JsonParser.parseString(result.get()).getAsJsonObject();
        // Only the card number's length, 8, is checked, not its digits.
        assertEquals(8, card.get("card_no").getAsString().length());
        // imgPath must name the captured picture as an existing file.
        assertTrue(new File(card.get("imgPath").getAsString()).isFile());
        assertTrue(screen.isFinishing());
    }
}
