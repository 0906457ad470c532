/*
 * Draws a red outlined four-sided shape whose corners come from a float array of fractions of the
 * view size, and can draw a yellow message at the center, turned 90 degrees. setRectPoints swaps
 * the array and asks for a redraw, while setPoints only swaps it. setMsg asks for a redraw only
 * when the text changes. onDraw reads points.length on every draw, so points must stay non-null;
 * the constructor starts it as eight zeros.
 */
package com.garvorix.max_library.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.garvorix.max_library.util.LogUtil;

public final class Rect3 extends View {
   /**
    * Read as four x,y pairs: each x is multiplied by the width and each y by the height, so 0.5
    * means the middle.
    */
   public float[] points;
   public Rect rect;
   public Paint mPaint;
   public String msg = "";
   public final Paint textPaint = new Paint();

   /**
    * The paint is yellow and centered on the x given to drawText, so the message sits on the view
    * center.
    */
   private void initPaint() {
      this.textPaint.setColor(Color.rgb(255, 245, 2));
      Paint paint = this.textPaint;
      Resources resources = this.getResources();
      // In sp, so the 20 text size follows the user's font scale.
      paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20F, resources.getDisplayMetrics()));
      this.textPaint.setTextAlign(Paint.Align.CENTER);
   }

   public final Paint getMPaint() {
      return this.mPaint;
   }

   public final void setMPaint(Paint mPaint) {
      this.mPaint = mPaint;
   }

   public final String getMsg() {
      return this.msg;
   }

   /**
    * Skipping equal text avoids a redundant redraw; postInvalidate can be called from threads
    * other than the UI thread.
    */
   public final void setMsg(String value) {
      if (!this.msg.equals(value)) {
         this.msg = value;
         this.postInvalidate();
      }
   }

   public final float[] getPoints() {
      return this.points;
   }

   /**
    * Does not invalidate, so new corners only show on the next draw that has another cause.
    */
   public final void setPoints(float[] points) {
      this.points = points;
   }

   public final Rect getRect() {
      return this.rect;
   }

   public final void setRect(Rect rect) {
      this.rect = rect;
   }

   /**
    * Use this one when the new corners should appear at once.
    */
   public final void setRectPoints(float[] points) {
      this.points = points;
      this.postInvalidate();
   }

   @Override
   public void onDraw(Canvas canvas) {
      float center_x;
      float center_y;
      Path path;
      super.onDraw(canvas);
      path = new Path();
      // points hold four corners as fractions of the view's width and height
      if (this.points.length >= 8) {
         path.moveTo(this.points[0] * (float) this.getWidth(), this.points[1] * (float) this.getHeight());
         path.lineTo(this.points[0] * (float) this.getWidth(), this.points[1] * (float) this.getHeight());
         // Pairs are visited in the order 0, 2, 6, 4 so the outline runs around the edge without
         // crossing: with (0.1,0.1, 0.9,0.1, 0.1,0.9, 0.9,0.9) on a 100x200 view the path goes
         // (10,20), (90,20), (90,180), (10,180).
         path.lineTo(this.points[2] * (float) this.getWidth(), this.points[3] * (float) this.getHeight());
         path.lineTo(this.points[6] * (float) this.getWidth(), this.points[7] * (float) this.getHeight());
         path.lineTo(this.points[4] * (float) this.getWidth(), this.points[5] * (float) this.getHeight());
         path.close();
         if (canvas != null) {
            canvas.drawPath(path, this.mPaint);
         }
      }

      if (this.msg.length() > 0) {
         if (canvas != null) {
            canvas.save();
         }

         // Moving the origin to the center makes (0,0) in drawText the view center; for a 100x200
         // view that is (50,100).
         center_x = (float) this.getWidth() / 2.0F;
         center_y = (float) this.getHeight() / 2.0F;
         if (canvas != null) {
            canvas.translate(center_x, center_y);
         }

         if (canvas != null) {
            // Turns the text 90 degrees clockwise around the center, so it reads from top to
            // bottom.
            canvas.rotate(90F);
         }

         if (canvas != null) {
            canvas.drawText(this.msg, 0.0F, 0.0F, this.textPaint);
         }

         LogUtil.d("Rect3", "绘制完成");
      }

   }

   public Rect3(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      // initPaint runs first because it only touches textPaint, which the field initializer has
      // already created.
      this.initPaint();
      this.points = new float[8];
      this.rect = new Rect();
      this.mPaint = new Paint();
      this.mPaint.setColor(Color.RED);
      this.mPaint.setStrokeWidth(5.0F);
      // Stroke style draws only the outline, 5 pixels wide, so the camera image or content behind
      // stays visible.
      this.mPaint.setStyle(Paint.Style.STROKE);
   }

   public Rect3(Context context) {
      this(context, (AttributeSet) null);
   }
}
