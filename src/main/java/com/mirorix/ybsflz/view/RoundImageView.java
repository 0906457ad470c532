/*
 * An ImageView, built only from code with its radii, that clips each draw to a rounded rectangle
 * of its current size.
 */
package com.mirorix.ybsflz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/** An ImageView clipped to rounded corners; radii as Path.addRoundRect takes them (8 values, px). */
public class RoundImageView extends ImageView {
    private final float[] radii;
    private final Path path = new Path();

    public RoundImageView(Context context, float[] radii) {
        super(context);
        this.radii = radii;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset every frame so a resized view never keeps an old outline.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
