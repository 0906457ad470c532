package com.garvorix.max_library.livecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.garvorix.max_library.SdkRun;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.view.dialog.MsgMirorixDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LiveCheckActivityTest {
    private SdkRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aLiveFaceIsNotReleasedWhileChargingIsRefused() throws Exception {
        run = new SdkRun();
        GarvoRixMax.startFaceOcr();
        LiveCheckActivity screen = Robolectric.buildActivity(LiveCheckActivity.class, run.started()).setup().get();

        run.until(() -> ShadowDialog.getLatestDialog() instanceof MsgMirorixDialog);

        assertTrue(new File(run.app.getExternalCacheDir(), "face_detect.pb").isFile());
        assertTrue(new File(run.app.getExternalCacheDir(), "face_keypoint.pb").isFile());
        assertTrue(screen.getMouthOpen() >= 2 && screen.getMouthClose() >= 1);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("账户未开通计费,扣费失败", ((TextView) refused.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(shadowOf(run.app).getNextStartedActivity());
    }
}
