/*
 * A relative layout that paints up to four colored, filled rectangles over its children's
 * background and labels them "1" to "4" in bold white text. Callers set the public rectangle
 * fields directly, and any field left null is skipped. One shared paint is recolored before each
 * rectangle, so after a draw it keeps the color of the last rectangle drawn. When the first
 * rectangle is set, a fixed square from (100,100) to (150,150) is also drawn with its own label.
 * The rectangles are used as given in pixels, with no scaling.
 */
package com.garvorix.max_library.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.garvorix.max_library.util.LogUtil;

public final class RectView extends RelativeLayout {
   public Rect right_buttom;
   public Rect left_buttom;
   public Rect right_top;
   /**
    * The only corner held as RectF, so its label coordinates are already floats.
    */
   public RectF left_top;
   public final Paint paint;
   /**
    * Set to 50 dp converted to pixels by the constructor; changing it does not trigger a redraw.
    */
   public float radius;
   /**
    * Shared by all four labels; its 20 text size is in raw pixels, so labels look smaller on
    * denser screens.
    */
   public final Paint whitePaint;
   public final String TAG = "RectView";

   public final Paint getPaint() {
      return this.paint;
   }

   public final String getTAG() {
      return this.TAG;
   }

   public final float getRadius() {
      return this.radius;
   }

   public final void setRadius(float radius) {
      this.radius = radius;
   }

   public final Paint getWhitePaint() {
      return this.whitePaint;
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.left_top != null) {
         // The color must be set before each drawRect because all four rectangles share this one
         // paint.
         this.paint.setColor(Color.parseColor("#ff0000"));
         if (canvas != null) {
            canvas.drawRect(this.left_top, this.paint);
         }

         if (canvas != null) {
            RectF leftTop = this.left_top;
            // drawText takes the baseline as y, so a label at the top-left corner sits just above
            // the rectangle's top edge.
            canvas.drawText("1", leftTop.left, leftTop.top, this.whitePaint);
         }

         if (canvas != null) {
            // This square is in fixed pixel coordinates and uses the red set just above.
            canvas.drawRect(new Rect(100, 100, 150, 150), this.paint);
         }

         if (canvas != null) {
            canvas.drawText("1", 100.0F, 100.0F, this.whitePaint);
         }

         LogUtil.i(this.TAG, "绘制左上角坐标" + this.left_top);
      }

      if (this.right_top != null) {
         // Each later block sets its own color, so the order of the blocks decides only which
         // rectangle is drawn on top where they overlap.
         this.paint.setColor(Color.parseColor("#00ff00"));
         if (canvas != null) {
            canvas.drawRect(this.right_top, this.paint);
         }

         if (canvas != null) {
            Rect rightTop = this.right_top;
            canvas.drawText("2", (float) rightTop.left, (float) rightTop.top, this.whitePaint);
         }

         LogUtil.i(this.TAG, "绘制左上角坐标" + this.right_top);
      }

      if (this.left_buttom != null) {
         this.paint.setColor(Color.parseColor("#0000ff"));
         if (canvas != null) {
            canvas.drawRect(this.left_buttom, this.paint);
         }

         if (canvas != null) {
            Rect leftBottom = this.left_buttom;
            canvas.drawText("3", (float) leftBottom.left, (float) leftBottom.top, this.whitePaint);
         }

         LogUtil.i(this.TAG, "绘制左上角坐标" + this.left_buttom);
      }

      if (this.right_buttom != null) {
         this.paint.setColor(Color.parseColor("#FFEB3B"));
         if (canvas != null) {
            canvas.drawRect(this.right_buttom, this.paint);
         }

         if (canvas != null) {
            Rect rightBottom = this.right_buttom;
            canvas.drawText("4", (float) rightBottom.left, (float) rightBottom.top, this.whitePaint);
         }

         LogUtil.i(this.TAG, "绘制左上角坐标" + this.right_buttom);
      }

   }

   /**
    * Measuring and layout are left entirely to RelativeLayout; the rectangles do not affect the
    * view's size.
    */
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   @Override
   public void onLayout(boolean changed, int l, int t, int r, int b) {
      super.onLayout(changed, l, t, r, b);
   }

   public RectView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.paint = new Paint();
      this.whitePaint = new Paint();
      Resources resources = this.getResources();
      // 50 dp becomes 150 px on a density-3 screen.
      this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, resources.getDisplayMetrics());
      // This gray fill is replaced by the first block that runs in onDraw.
      this.paint.setColor(Color.parseColor("#CC575757"));
      this.paint.setStyle(Paint.Style.FILL);
      this.whitePaint.setColor(Color.parseColor("#ffffff"));
      this.whitePaint.setTextSize(20.0F);
      this.whitePaint.setFakeBoldText(true);
      // A layout skips onDraw unless it is told to draw.
      this.setWillNotDraw(false);
   }

   public RectView(Context context) {
      this(context, (AttributeSet) null);
   }
}
