/*
 * Shows a fixed number of boxes in a row and lays a transparent number field with no cursor over
 * them. Every text change in that field goes through afterTextChanged to showCode, which puts one
 * character in each box, moves the blue outline to the next empty box and then tells the listener.
 * The field's length filter keeps its text from ever being longer than the number of boxes.
 */
package com.mirorix.ybsflz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.ybsflz.R;

/**
 * Entry of a numeric code, one digit per box. An invisible field over the boxes takes the
 * typing; the listener hears every change and, once all boxes are filled, the whole code.
 * XML: app:vbv_count, the number of boxes (6 by default).
 */
public class VerificationBoxView extends FrameLayout {
    private final EditText editText;
    private final TextView[] boxes;
    private InputEndListener inputEndListener;

    public interface InputEndListener {
        void onInputChanged(String text);

        void onInputFinished(String code);
    }

    public VerificationBoxView(Context context) {
        this(context, null);
    }

    public VerificationBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationBoxView);
        // The box count comes from vbv_count and is read once; the array is final, so the count
        // cannot change after construction.
        boxes = new TextView[a.getInt(R.styleable.VerificationBoxView_vbv_count, 6)];
        a.recycle();
        float d = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < boxes.length; i++) {
            // Width 0 with weight 1 gives every box an equal share of the row, less a 5dp margin
            // on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (46 * d), 1);
            params.setMargins((int) (5 * d), 0, (int) (5 * d), 0);
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(22);
            boxes[i].setTextColor(Color.parseColor("#333333"));
            row.addView(boxes[i], params);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxes.length)});
        // The field covers the whole view and sits above the boxes, so a touch anywhere on the
        // boxes lands on it.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        // Draws the empty state with the first box outlined; the listener is still null at this
        // point, so no callback fires.
        showCode("");
    }

    /** Fills the boxes; the box that takes the next digit is outlined in blue. */
    private void showCode(String code) {
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable frame = new GradientDrawable();
            frame.setCornerRadius(4 * d);
            // With 6 boxes and the code "123", boxes 0 to 2 show the digits, box 3 is blue, and
            // boxes 4 and 5 are grey. With all six digits no index equals the length, so no box is
            // blue.
            frame.setStroke((int) d, Color.parseColor(i == code.length() ? "#2966ff" : "#cccccc"));
            boxes[i].setBackground(frame);
        }
        if (inputEndListener != null) {
            // A full code goes only to onInputFinished; deleting a digit afterwards sends
            // onInputChanged again with the shorter text.
            if (code.length() == boxes.length) {
                inputEndListener.onInputFinished(code);
            } else {
                inputEndListener.onInputChanged(code);
            }
        }
    }

    public void setInputEndListener(InputEndListener listener) {
        inputEndListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }
}
