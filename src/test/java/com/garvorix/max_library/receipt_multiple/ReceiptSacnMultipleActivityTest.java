/*
 * Covers the multi-invoice scan, which collects invoices and returns them as a JSON array through
 * the multiple-receipt listener. Every test starts the screen with a token and a device id, and a
 * null token makes the screen finish at once with a toast. After recognition a MsgMirorixDialog
 * appears: its negative button ends with the result, and its positive one leads to the verify
 * request. Other tests check that the model thread's Handler stops with the screen and that a
 * verification in flight at close is never uploaded.
 */
package com.garvorix.max_library.receipt_multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;

import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.view.dialog.MsgMirorixDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiptSacnMultipleActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
        GarvoRixMax.setReceiptMultipleLinstener(null);
    }

    @Test
    public void aCollectedInvoiceIsSentAndItsResultReturnedOnDone() throws Exception {
        run = new SdkRun();
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setReceiptMultipleLinstener(result::set);
        GarvoRixMax.startMultipleReceipt("invoice-token", "device");
        ReceiptSacnMultipleActivity screen = Robolectric.buildActivity(ReceiptSacnMultipleActivity.class, run.started()).setup().get();
        // The dialog appears once an invoice has been recognised.
        run.until(() -> ShadowDialog.getLatestDialog() instanceof MsgMirorixDialog);

        ((MsgMirorixDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After the negative button, the listener gets the collected array.
        run.until(() -> result.get() != null);

        JsonArray invoices = JsonParser.parseString(result.get()).getAsJsonArray();
        // One invoice was collected, so the array has one entry.
        assertEquals(1, invoices.size());
        assertTrue(screen.isFinishing());
        // The token and device id given at start must be sent as fields of the first upload the
        // server recorded.
        assertEquals("invoice-token", run.server.sdk.uploads.get(0).get("token"));
        assertEquals("device", run.server.sdk.uploads.get(0).get("device_id"));
    }

    @Test
    public void aNullTokenIsRefused() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startMultipleReceipt(null, "device");
        // The null token is caught while the screen starts: setup already yields a finishing
        // screen and a toast with the empty-token message.
        ReceiptSacnMultipleActivity screen = Robolectric.buildActivity(ReceiptSacnMultipleActivity.class, run.started()).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals("Token或者设备id不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecognitionWithoutAnInvoiceIsReturnedAsAFailure() throws Exception {
        run = new SdkRun();
        // The recognition endpoint answers success with an empty result list.
        run.server.route("gauss/api/multiple_invoice_sdk.json", r -> new StandInServer.Raw("application/json",
                "{\"success\":true,\"message\":\"\",\"data\":{\"res\":{\"result\":[]}}}".getBytes(StandardCharsets.UTF_8)));
        AtomicReference<String> result = new AtomicReference<>();
        GarvoRixMax.setReceiptMultipleLinstener(result::set);
        GarvoRixMax.startMultipleReceipt("invoice-token", "device");
        Robolectric.buildActivity(ReceiptSacnMultipleActivity.class, run.started()).setup();
        run.until(() -> ShadowDialog.getLatestDialog() instanceof MsgMirorixDialog);

        ((MsgMirorixDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run.until(() -> result.get() != null);

        // A failure comes back as an array entry that is itself a JSON string, so it is parsed
        // twice to reach code 201 and errorMesager.
        JsonObject failure = JsonParser.parseString(JsonParser.parseString(result.get()).getAsJsonArray().get(0).getAsString()).getAsJsonObject();
        assertEquals(201, failure.get("code").getAsInt());
        assertEquals("未发现发票", failure.get("errorMesager").getAsString());
    }

    @Test
    @Config(qualifiers = "land")
    public void anInvoiceFramedInLandscapeIsCollected() throws Exception {
        // A landscape frame comes upright; the job ends as in portrait.
        aCollectedInvoiceIsSentAndItsResultReturnedOnDone();
    }

    @Test
    public void theModelThreadEndsWithTheScreen() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startMultipleReceipt("invoice-token", "device");
        ActivityController<ReceiptSacnMultipleActivity> screen = Robolectric.buildActivity(ReceiptSacnMultipleActivity.class, run.started()).setup();
        // The handler only exists once startup has started the model thread, so the test waits for
        // it.
        run.until(() -> screen.get().getCheckPbThreadHandler() != null);
        Handler modelThread = screen.get().getCheckPbThreadHandler();

        screen.destroy();

        // Handler.post returns false once its looper is quitting, so this shows that destroy ended
        // the thread.
        assertFalse(modelThread.post(() -> { }));
    }

    @Test
    public void closingTheScreenWhileAnInvoiceIsVerifiedDropsTheVerification() throws Exception {
        run = new SdkRun();
        // verifying tells the test the verify request has reached the server, and answer holds
        // that request open until the screen is gone.
        CountDownLatch verifying = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        run.server.route("gauss/api/invoice_verify_sdk.json", r -> {
            verifying.countDown();
            // The server thread blocks here for up to five seconds, keeping the request open
            // across destroy.
            answer.await(5, TimeUnit.SECONDS);
            return new StandInServer.Raw("application/json", "{\"success\":true,\"message\":\"\"}".getBytes(StandardCharsets.UTF_8));
        });
        GarvoRixMax.startMultipleReceipt("invoice-token", "device");
        ActivityController<ReceiptSacnMultipleActivity> screen = Robolectric.buildActivity(ReceiptSacnMultipleActivity.class, run.started()).setup();
        run.until(() -> ShadowDialog.getLatestDialog() instanceof MsgMirorixDialog);

        ((MsgMirorixDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button the verify request is sent; wait until the server is inside
        // it.
        run.until(() -> verifying.getCount() == 0);
        // Destroy comes first and the answer is released after, so the response arrives at a
        // closed screen.
        screen.destroy();
        answer.countDown();
        long settled = System.currentTimeMillis() + 2000;
        run.until(() -> System.currentTimeMillis() > settled);

        // No upload was recorded, so the answer that came after destroy was not carried on to an
        // upload.
        assertTrue(run.server.sdk.uploads.isEmpty());
    }
}
