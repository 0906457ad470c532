/*
 * A TextView whose constructors all set one Typeface loaded from the iconfont.ttf asset, so glyph
 * codes in its text render as icons.
 */
package com.mirorix.ybsflz.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn in the app's icon font (assets/iconfont.ttf), so icon strings show as symbols.
 */
public class IconTextView extends TextView {
    private static Typeface iconFont;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The font is cached statically after the first load and read through the application
        // context, so later views reuse it.
        if (iconFont == null) {
            iconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont.ttf");
        }
        setTypeface(iconFont);
    }
}
