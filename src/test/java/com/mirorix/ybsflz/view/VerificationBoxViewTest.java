/*
 * Types into VerificationBoxView's EditText and checks that the sixth digit box mirrors the input.
 * It also checks that the listener hears each change and the finished six-digit code.
 */
package com.mirorix.ybsflz.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerificationBoxViewTest {

    @Test
    public void theCodeIsReportedWhenEveryBoxIsFilled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerificationBoxView box = new VerificationBoxView(activity);
        final List<String> events = new ArrayList<>();
        box.setInputEndListener(new VerificationBoxView.InputEndListener() {
            @Override
            public void onInputChanged(String text) {
                events.add("changed " + text);
            }

            @Override
            public void onInputFinished(String code) {
                events.add("finished " + code);
            }
        });
        EditText input = box.getEditText();
        // Five digits report a change; appending 67 keeps only the 6, fills the last box and
        // reports finished.
        input.append("12345");
        input.append("67");
        assertEquals("123456", input.getText().toString());
        // The first child holds one TextView per digit, so index 5 is the sixth box.
        TextView sixth = (TextView) ((ViewGroup) box.getChildAt(0)).getChildAt(5);
        assertEquals("6", sixth.getText().toString());
        // Deleting the last character clears the sixth box and reports a change back to five
        // digits.
        input.getText().delete(5, 6);
        assertEquals("", sixth.getText().toString());
        // Reaching six digits reports finished instead of a change, which gives three events in
        // all.
        assertEquals("[changed 12345, finished 123456, changed 12345]", events.toString());
    }
}
