/*
 * Camera preview built on OpenCV's JavaCameraView that clips itself to a rounded outline and draws
 * overlays over the frames. When msg is non-blank it draws a banner with a centred hint, and when
 * faceRect is set it draws a filled box over it. onMeasure sets the corner radius to half the
 * width, and the outline provider reads that radius. surfaceCreated turns on onDraw so the
 * overlays get painted.
 */
package com.garvorix.max_library.livecheck.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.text.StringsKt;

import org.opencv.android.JavaCameraView;

public final class RoundJavaCameraView extends JavaCameraView {

    public final String TAG = "RoundJavaCameraView";
    public float radius;
    public String msg = "";
    public Rect faceRect;

    public RoundJavaCameraView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        // Outline clipping exists from API 21; on older devices the preview keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getMeasuredWidth(),
                            view.getMeasuredHeight());
                    // When the radius is half the width, a square view becomes a circle; at
                    // 800x800 the radius is 400. Clipping is switched on each time the outline is
                    // queried.
                    outline.setRoundRect(rect, getRadius());
                    RoundJavaCameraView.this.setClipToOutline(true);
                }
            });
        }
        // paint and textPaint are declared further down, but field initializers run before this
        // constructor body, so they already exist here.
        this.paint.setColor(Color.parseColor("#CC575757"));
        this.paint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.parseColor("#FEFEFE"));
        // 文字大小 15sp
        Resources resources = this.getResources();
        // In sp, so the text scales with the user's font size.
        this.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.0F, resources.getDisplayMetrics()));
        // 文字居中
        this.textPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        // SurfaceView skips onDraw by default, so without this the message and face overlays would
        // never be painted.
        this.setWillNotDraw(false);
    }

    public final Paint paint = new Paint();
    public final Paint textPaint = new Paint();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null or whitespace-only message draws no banner.
        String msg = this.msg;
        // 仅在有提示文字时绘制
        if (msg != null && !StringsKt.isBlank(msg)) {
            // 画提示文字的背景
            if (canvas != null) {
                // The bar is 38dp tall and spans the view's width.
                canvas.drawRect(0.0F, 0.0F, (float) this.getWidth(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38.0F, getResources().getDisplayMetrics()), this.paint);
            }
            // 画提示文字
            if (canvas != null) {
                // The text is centred horizontally because of Align.CENTER; its baseline sits 26dp
                // down inside the 38dp bar, for example 52px in a 76px bar at density 2.
                canvas.drawText(this.msg, (float) this.getWidth() / 2.0F,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26.0F, getResources().getDisplayMetrics()), this.textPaint);
            }
        }
        Rect faceRect = this.faceRect;
        if (faceRect != null)
            if (canvas != null) {
                // The face box uses the same paint as the message bar.
                canvas.drawRect(faceRect, this.paint);
            }
    }

    /**
     * Stores the rect and posts a redraw so the box updates right away; setFaceRect below stores
     * it without redrawing, so that change waits for the next draw.
     */
    public final void setFaceRECTDate(Rect faceRect) {
        // 设置人脸位置信息
        this.faceRect = faceRect;
        this.postInvalidate();

    }
    public final void setFaceRect(Rect faceRect) {
        // 设置人脸位置信息
        this.faceRect = faceRect;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The radius is taken from the width spec size, and getOutline reads this value.
        this.radius = (float) MeasureSpec.getSize(widthMeasureSpec) / 2.0F;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final String getMsg() {
        return this.msg;
    }

    /**
     * Does not request a redraw; the new text appears on the next onDraw.
     */
    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final String getTAG() {
        return this.TAG;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final Paint getTextPaint() {
        return this.textPaint;
    }

    public final Rect getFaceRect() {
        return this.faceRect;
    }
}
