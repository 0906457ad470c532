/*
 * Runs the single invoice scan. A framed invoice is recognised, verified and returned through the
 * receipt listener. A slow detection must still upload only once, and an empty result from the
 * server must end in a dialog. The slow test swaps in a TensorflowUtils that sleeps a second per
 * frame before calling the real one, set between build and setup so startup uses it. Each test
 * makes its own SdkRun, and stop clears the static listener.
 */
package com.garvorix.max_library.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shargoodata.tf.TensorflowUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiptSacnActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
        GarvoRixMax.setReceiptLinstener(null);
    }

    @Test
    public void aFramedInvoiceIsRecognisedThenVerified() throws Exception {
        run = new SdkRun();
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setReceiptLinstener(result::set);
        GarvoRixMax.startReceipt();
        ReceiptSacnActivity screen = Robolectric.buildActivity(ReceiptSacnActivity.class, run.started()).setup().get();

        // No tap: the framed invoice is picked up from camera frames, so the test only waits on
        // the listener.
        run.until(() -> result.get() != null);

        JsonObject invoice = JsonParser.parseString(result.get()).getAsJsonObject();
        // The verification state and the recognised number come back in the same JSON, so
        // recognition and verification have both run before the listener fires.
        assertEquals("核验一致", invoice.get("chaeck_receipt_state").getAsString());
        assertEquals(8, invoice.getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonObject("details").get("number").getAsString().length());
        assertTrue(new File(invoice.get("imgPath").getAsString()).isFile());
        assertTrue(screen.isFinishing());
    }

    /** Detection slower than ten frames queues several frames; only the first accepted one is uploaded. */
    @Test
    public void aSlowDetectionUploadsTheInvoiceOnce() throws Exception {
        run = new SdkRun();
        AtomicInteger results = new AtomicInteger();
        GarvoRixMax.setReceiptLinstener(res -> results.incrementAndGet());
        GarvoRixMax.startReceipt();
        ActivityController<ReceiptSacnActivity> screen = Robolectric.buildActivity(ReceiptSacnActivity.class, run.started());
        screen.get().setTensorflowUtils(new TensorflowUtils() {
            @Override
            public String runSession(String base64Image, int mode) {
                try {
                    // One second per frame lets several frames queue up while detection runs.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // Calls the real session after the delay so the frame is still recognised.
                return super.runSession(base64Image, mode);
            }
        });
        screen.setup();

        run.until(() -> results.get() > 0);
        // After the first result, three more seconds of polling give the queued frames time to
        // cause a second upload.
        long settled = System.currentTimeMillis() + 3000;
        run.until(() -> System.currentTimeMillis() > settled);

        // Exactly one result shows that the later queued frames were not uploaded.
        assertEquals(1, results.get());
    }

    @Test
    public void aRecognitionWithoutAnInvoiceIsReported() throws Exception {
        run = new SdkRun();
        // The recognition endpoint answers success with an empty result list.
        run.server.route("gauss/api/multiple_invoice_sdk.json", r -> new StandInServer.Raw("application/json",
                "{\"success\":true,\"message\":\"\",\"data\":{\"res\":{\"result\":[]}}}".getBytes(StandardCharsets.UTF_8)));
        GarvoRixMax.startReceipt();
        Robolectric.buildActivity(ReceiptSacnActivity.class, run.started()).setup();

        run.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TextView failure = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // An empty list is reported as no invoice found in the dialog's message view, with no
        // listener set here.
        assertEquals("未发现发票", failure.getText().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void anInvoiceFramedInLandscapeIsRecognised() throws Exception {
        // A landscape frame comes upright; the job ends as in portrait.
        aFramedInvoiceIsRecognisedThenVerified();
    }
}
