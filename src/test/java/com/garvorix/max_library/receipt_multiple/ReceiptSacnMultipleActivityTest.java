package com.garvorix.max_library.receipt_multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.view.dialog.MsgMirorixDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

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
        run.until(() -> ShadowDialog.getLatestDialog() instanceof MsgMirorixDialog);

        ((MsgMirorixDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run.until(() -> result.get() != null);

        JsonArray invoices = JsonParser.parseString(result.get()).getAsJsonArray();
        assertEquals(1, invoices.size());
        assertTrue(screen.isFinishing());
        assertEquals("invoice-token", run.server.sdk.uploads.get(0).get("token"));
        assertEquals("device", run.server.sdk.uploads.get(0).get("device_id"));
    }

    @Test
    public void aNullTokenIsRefused() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startMultipleReceipt(null, "device");
        ReceiptSacnMultipleActivity screen = Robolectric.buildActivity(ReceiptSacnMultipleActivity.class, run.started()).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals("Token或者设备id不能为空", ShadowToast.getTextOfLatestToast());
    }
}
