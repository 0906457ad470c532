/*
 * Builds a horizontal, clickable row in code: a title that takes the spare width, a description
 * text and a grey arrow glyph, each styled through add. Title and description come from XML
 * attributes, and only the description can change later, through setTvDescribe.
 */
package com.mirorix.ybsflz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.ybsflz.R;

/**
 * A settings row: its title on the left, a description and an arrow on the right.
 * XML: app:piv_title, app:piv_describe.
 */
public class PersonalItemView extends LinearLayout {
    private final TextView tvDescribe;

    public PersonalItemView(Context context) {
        this(context, null);
    }

    public PersonalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 15dp to pixels for the current density; at density 2 this gives 30 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersonalItemView);
        // Weight 1 with width 0 makes the title fill whatever the description and arrow leave.
        TextView title = add(new TextView(context), 15, "#333333", new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title.setText(a.getString(R.styleable.PersonalItemView_piv_title));
        tvDescribe = add(new TextView(context), 13, "#999999", new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvDescribe.setText(a.getString(R.styleable.PersonalItemView_piv_describe));
        a.recycle();
        add(new IconTextView(context), 18, "#cccccc", new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)).setText(" \u203a");
    }

    /**
     * Sets the size in sp and the colour from a hex string, then adds the view with the given
     * params and returns it so the caller can set its text.
     */
    private TextView add(TextView view, int sp, String color, LayoutParams params) {
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor(color));
        addView(view, params);
        return view;
    }

    public void setTvDescribe(String describe) {
        tvDescribe.setText(describe);
    }
}
