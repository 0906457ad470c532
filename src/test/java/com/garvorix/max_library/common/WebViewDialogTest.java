/*
 * Checks that the dialog returned by WebViewDialog's show is the one on screen: dismissing the
 * returned object must leave Robolectric's latest shown dialog not showing. A bare Activity hosts
 * it, reached through the Kotlin Companion.
 */
package com.garvorix.max_library.common;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {

    @Test
    public void theDialogReturnedIsTheOneShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = WebViewDialog.Companion.getInstance(host).setContenText("<p>说明</p>").show();
        dialog.dismiss();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
