/*
 * A title bar built in code from three text views stacked in a FrameLayout and placed at start,
 * center and end by layout gravity. The constructor styles each one through text(), fills the
 * title and the right text from XML attributes, and makes the left view finish the hosting
 * activity. The setters can later replace the click listeners or the title.
 */
package com.mirorix.ybsflz.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirorix.ybsflz.R;

/**
 * The title bar: a back button on the left (it closes the screen unless given another listener),
 * the title in the middle and an optional text button on the right.
 * XML: app:tb_title, app:tb_rightText.
 */
public class TopBar extends FrameLayout {
    private final TextView tvLeft;
    private final TextView tvTitle;
    private final TextView tvRight;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14dp turned into pixels for the current screen (42px at density 3), used as the side
        // padding of each view.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        tvLeft = text(new IconTextView(context), Gravity.START | Gravity.CENTER_VERTICAL, 22, pad);
        tvLeft.setText("\u2039");
        tvTitle = text(new TextView(context), Gravity.CENTER, 17, pad);
        tvRight = text(new TextView(context), Gravity.END | Gravity.CENTER_VERTICAL, 14, pad);
        // An attribute missing from the XML reads as null, which leaves that view's text empty;
        // the TypedArray must be recycled after the reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        tvTitle.setText(a.getString(R.styleable.TopBar_tb_title));
        tvRight.setText(a.getString(R.styleable.TopBar_tb_rightText));
        a.recycle();
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished, so with any other context a tap here
                // does nothing until setLeftOnClickListener replaces this listener.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    private TextView text(TextView view, int gravity, int sp, int pad) {
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        // FrameLayout stacks its children, so the title stays centered on the whole bar rather
        // than between the side views; each child is as wide as its text and as tall as the bar.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TextView getTv_title() {
        return tvTitle;
    }

    public TextView getTv_right() {
        return tvRight;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
