/*
 * Walks the ID verification form. fillForm enters a name and an 18-character ID number into the
 * form opened by the last start, taps next and returns the Intent that launched. The first test
 * follows that Intent through the details screen to the live check, checking that name and ID
 * travel along as extras. The second hands it to the web screen and checks the page loaded and
 * what the server recorded under the check key.
 */
package com.garvorix.max_library.idverifyFromh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.livecheck.LiveCheckActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdInputInfoActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
    }

    /** Fills the ID verify form that the last start opened and goes on. */
    private Intent fillForm() {
        IdInputInfoActivity form = Robolectric.buildActivity(IdInputInfoActivity.class, run.started()).setup().get();
        ((EditText) form.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) form.findViewById(R.id.edit_idno)).setText("11010519491231002X");
        form.findViewById(R.id.btn_next).performClick();
        // This is the Intent the next button started, so fillForm only works after a start call
        // that opens the form.
        return run.started();
    }

    @Test
    public void theFormLeadsThroughTheDetailsToTheLiveCheckWithNameAndId() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startIdVerify();
        IdInputInfoDetialsActivity details = Robolectric.buildActivity(IdInputInfoDetialsActivity.class, fillForm()).setup().get();
        // The details screen's own next button starts the live check, which is read back with
        // run.started().
        details.findViewById(R.id.btn_next).performClick();

        Intent live = run.started();
        assertEquals(LiveCheckActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("张三", live.getStringExtra("name"));
        assertEquals("11010519491231002X", live.getStringExtra("idno"));
    }

    @Test
    public void theH5CheckOpensThePageTheBackEndKeyedForTheForm() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startIdVerifyFromH5();
        IdVerifyWebActivity web = Robolectric.buildActivity(IdVerifyWebActivity.class, fillForm()).setup().get();
        WebView page = web.findViewById(R.id.webview);
        // The URL is only loaded after a server round trip, so the test polls for it.
        run.until(() -> shadowOf(page).getLastLoadedUrl() != null);

        // The loaded page carries the key h51 in params_url, and the server's h5Checks entry under
        // that key must hold the ID number the form sent.
        assertEquals("https://h5.idverify.example/publish_identity/#/?params_url=h51", shadowOf(page).getLastLoadedUrl());
        assertEquals("11010519491231002X", run.server.sdk.h5Checks.get("h51").get("idCard").getAsString());
    }
}
