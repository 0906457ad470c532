/*
 * A clickable CompoundButton with a default size of 48 by 28 dp. It draws a pill-shaped track,
 * green when checked and grey otherwise, and a white knob.
 */
package com.mirorix.ybsflz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/** An on/off switch: a rounded track, green when on, with the knob on the side of its state. */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is exact or its limit is smaller; at
        // density 2 it asks for 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(isChecked() ? Color.parseColor("#4cd964") : Color.parseColor("#e5e5e5"));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from its side, and its radius is 2dp less than half
        // the height, which leaves a margin.
        canvas.drawCircle(isChecked() ? getWidth() - r : r, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
