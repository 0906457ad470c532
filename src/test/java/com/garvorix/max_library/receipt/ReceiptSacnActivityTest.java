package com.garvorix.max_library.receipt;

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

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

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

        run.until(() -> result.get() != null);

        JsonObject invoice = JsonParser.parseString(result.get()).getAsJsonObject();
        assertEquals("核验一致", invoice.get("chaeck_receipt_state").getAsString());
        assertEquals(8, invoice.getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonObject("details").get("number").getAsString().length());
        assertTrue(new File(invoice.get("imgPath").getAsString()).isFile());
        assertTrue(screen.isFinishing());
    }
}
