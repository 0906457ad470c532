/*
 * Checks MyDailogBuilder on a plain Robolectric activity. create shows the dialog, and a positive
 * button with a listener hands the dialog to it and keeps it open. A button without a listener
 * closes the dialog. A custom view with cancelling turned off survives the back key.
 */
package com.mirorix.ybsflz.utils.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyDailogBuilderTest {
    /**
     * Built as an instance field, so JUnit's new instance per test gives each test its own
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void createShowsTheDialogAndThePositiveButtonGoesToTheListener() {
        MyDailogBuilder builder = new MyDailogBuilder(activity);
        builder.setMessage("确认清除所有缓存？");
        builder.addCancelButton();
        // A one-slot array lets the anonymous listener store the dialog it receives.
        final AlertDialog[] clicked = new AlertDialog[1];
        builder.setPositiveButton("确定", new MyDailogBuilder.OnPositiveClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                clicked[0] = dialog;
            }
        });
        AlertDialog dialog = builder.create();
        assertTrue(dialog.isShowing());
        // show returns the same dialog that create made rather than building another.
        assertSame(dialog, builder.show());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the click finish before the checks below.
        ShadowLooper.idleMainLooper();
        assertSame(dialog, clicked[0]);
        // The listener did not dismiss the dialog, so it stays open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aButtonWithoutListenerCloses() {
        MyDailogBuilder builder = new MyDailogBuilder(activity);
        builder.setPositiveButton("我知道了", null);
        AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anOwnViewFillsTheDialogAndTheBackKeyCanBeBlocked() {
        TextView own = new TextView(activity);
        MyDailogBuilder builder = new MyDailogBuilder(activity);
        builder.setView(own, true);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside();
        AlertDialog dialog = builder.create();
        // The custom view's root is this dialog's decor view, which shows the view was placed in
        // this dialog.
        assertSame(dialog.getWindow().getDecorView(), own.getRootView());
        // Because setCancelable(false) was called, the back key leaves the dialog open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
