/*
 * Fills in the business-connect form, submits it, and checks that the entered company reached the
 * server.
 */
package com.garvorix.max_library.businessconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessConnectActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aFilledFormReachesTheBackEnd() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startBusinessConnect();
        BusinessConnectActivity form = Robolectric.buildActivity(BusinessConnectActivity.class, run.started()).setup().get();
        ((EditText) form.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) form.findViewById(R.id.edit_mobile)).setText("13800000000");
        ((EditText) form.findViewById(R.id.edit_company)).setText("某公司");

        form.findViewById(R.id.btn_ensure).performClick();
        // Submitting finishes the form, so the test waits for that before reading what the server
        // got.
        run.until(form::isFinishing);

        assertTrue(form.isFinishing());
        // run.server.sdk.messages holds the requests the server received, and the first one's
        // companyName must equal the company field's text.
        assertEquals("某公司", run.server.sdk.messages.get(0).get("companyName"));
    }
}
