/*
 * A single Robolectric test with native graphics. It checks that AiDownloadImgActivity's fields
 * are the layout's own views, that the download click writes a non-empty image file, announces it
 * with a media-scanner broadcast and shows the gallery toast, and that the back click finishes the
 * screen.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mirorix.ybsflz.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiDownloadImgActivityTest {

    @Test
    public void opensWithItsViewsBoundSavesThePaperImageAndGoesBack() {
        AiDownloadImgActivity activity = Robolectric.buildActivity(AiDownloadImgActivity.class).setup().get();
        assertSame(activity.findViewById(R.id.tv_download), activity.tv_download);
        assertSame(activity.findViewById(R.id.tv_back), activity.tv_back);

        activity.tv_download.performClick();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The last broadcast sent is taken as the scan request; its data URI's path is the saved
        // file, whose length must be above zero.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
        assertEquals("已成功保存到图库", ShadowToast.getTextOfLatestToast());

        // The back view finishes the activity rather than starting another screen.
        activity.tv_back.performClick();
        assertTrue(activity.isFinishing());
    }
}
