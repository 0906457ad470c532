/*
 * Drives the AI-font screen through the SDK's static entry points. It starts the screen and clicks
 * capture. It then clicks four entry buttons and parses each JSON string the host listener
 * receives into an AiFontBean.
 */
package com.garvorix.max_library.aifont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garvorix.max_library.R;
import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AiFontActivityXGTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
    }

    /** The host's AI-font listener gets the shot (type 0) and the four entries by their types. */
    @Test
    public void theShotAndTheEntriesReachTheHost() throws Exception {
        run = new SdkRun();
        GarvoRixMax.initToken("", "");
        List<AiFontBean> heard = new ArrayList<>();
        GarvoRixMax.setAiFontLinstener(res -> heard.add(new Gson().fromJson(res, AiFontBean.class)));
        GarvoRixMax.startAiFont();
        AiFontActivityXG screen = Robolectric.buildActivity(AiFontActivityXG.class, run.started()).setup().get();
        // The SDK must hand back the very activity instance that was just created.
        assertSame(screen, GarvoRixMax.getAiFontActivity());

        screen.findViewById(R.id.btn_capat).performClick();
        // The shot's result arrives later than the click, so waiting here keeps it at index 0,
        // ahead of the entries.
        run.until(() -> !heard.isEmpty());
        // Click order fixes list order: works, test, download and setting must report types 1 to
        // 4.
        for (int id : new int[]{R.id.tv_works, R.id.tv_test, R.id.tv_download, R.id.tv_setting}) {
            screen.findViewById(id).performClick();
        }

        assertEquals(0, heard.get(0).getType());
        // The shot's img field names a file that really exists on disk.
        assertTrue(new File(heard.get(0).getImg()).isFile());
        for (int type = 1; type <= 4; type++) {
            assertEquals(type, heard.get(type).getType());
        }
    }
}
