/*
 * Runs the generic document scan with the title given to startNetOther, taps capture, and builds
 * the display screen from the Intent the scan started. The display must show the returned rows and
 * keep the title, and the scan screen must finish. The landscape test repeats everything under the
 * land qualifier, and stop clears the static token.
 */
package com.garvorix.max_library.netlist_other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NetOtherSacnActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
        GarvoRixMax.updateGaussToken("");
    }

    @Test
    public void aShotBankSlipIsRecognisedAndItsFieldsShown() throws Exception {
        run = new SdkRun();
        GarvoRixMax.updateGaussToken("gauss");
        // The string given to startNetOther comes back as the display screen's title.
        GarvoRixMax.startNetOther("银行回单");
        NetOtherSacnActivity screen = Robolectric.buildActivity(NetOtherSacnActivity.class, run.started()).setup().get();
        run.until(() -> screen.findViewById(R.id.cameraview).getWidth() > 0);

        screen.findViewById(R.id.btn_capat).performClick();
        // peek leaves the Intent in place, so run.started() below can still take it.
        run.until(() -> shadowOf(run.app).peekNextStartedActivity() != null);
        Intent shown = run.started();
        NetOtherdisplayActivity display = Robolectric.buildActivity(NetOtherdisplayActivity.class, shown).setup().get();

        ViewGroup rows = display.findViewById(R.id.ll_content);
        // ll_content must hold nine rows for the returned slip.
        assertEquals(9, rows.getChildCount());
        // The raw result travels as the jsonData extra, and RN is checked by its length only.
        String payee = JsonParser.parseString(shown.getStringExtra("jsonData")).getAsJsonObject().get("RN").getAsString();
        assertEquals(8, payee.length());
        assertTrue(screen.isFinishing());
        assertEquals("银行回单", ((TextView) display.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void aShotInLandscapeIsSentAsTheFrameIs() throws Exception {
        // A landscape frame comes upright; the job ends as in portrait.
        aShotBankSlipIsRecognisedAndItsFieldsShown();
    }
}
