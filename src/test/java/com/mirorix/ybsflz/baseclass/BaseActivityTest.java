/*
 * Drives BaseActivity through Robolectric using Probe, a minimal subclass that records each
 * template hook as onCreate calls it. The tests check the hook order and the loading dialog's
 * show-and-dismiss cycle. MyApplicationTest also uses Probe as an ordinary live activity.
 */
package com.mirorix.ybsflz.baseclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.mirorix.ybsflz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Probe extends BaseActivity {
        /**
         * Filled in call order, and each entry carries a check made at that moment, so one list
         * comparison covers both order and state.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            // Records whether the context field already points at this activity when the layout id
            // is requested.
            calls.add("layout, context set: " + (context == this));
            return R.layout.layout_result_item;
        }

        @Override
        public void initViews() {
            // A non-null lookup means the layout from getLayoutId was set as content before
            // initViews ran.
            calls.add("views, content shown: " + (findViewById(R.id.text_result_result) != null));
        }

        @Override
        public void initData() {
            calls.add("data");
        }

        @Override
        public void bindEvents() {
            calls.add("events");
        }
    }

    @Test
    public void onCreateSetsContextShowsTheLayoutThenRunsViewsDataEvents() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        assertEquals(Arrays.asList("layout, context set: true", "views, content shown: true", "data", "events"),
                probe.calls);
    }

    @Test
    public void showDialogShowsTheMessageUntilDismissDialog() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        probe.showDialog("正在加载...");
        // Robolectric keeps the most recently shown dialog, which here is the one showDialog
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在加载...", ((TextView) dialog.findViewById(R.id.dialog_loading_text)).getText().toString());
        probe.dismissDialog();
        assertFalse(dialog.isShowing());
    }
}
