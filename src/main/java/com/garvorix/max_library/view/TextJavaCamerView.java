/*
 * Puts a text overlay on an OpenCV camera preview: a centered yellow message turned by
 * msgTextRotate degrees. Drawing is switched on once the surface exists. setMsg redraws only on a
 * change. The rotation setters do not redraw, so a new angle shows on the next redraw, for example
 * the one setMsg or setMsgHorizontal asks for.
 */
package com.garvorix.max_library.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;

import org.opencv.android.JavaCameraView;

public final class TextJavaCamerView extends JavaCameraView {
   public String msg = "";
   public int msgTextRotate = 0;
   public final Paint textPaint = new Paint();

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.msg.length() > 0) {
         // save and restore keep the translate and rotate from affecting anything drawn after the
         // text.
         canvas.save();
         canvas.translate((float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F);
         canvas.rotate((float)this.msgTextRotate);
         canvas.drawText(this.msg, 0.0F, 0.0F, this.textPaint);
         canvas.restore();
      }

   }

   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      super.surfaceCreated(holder);
      // A SurfaceView does not draw by default, so onDraw would never run without this.
      this.setWillNotDraw(false);
   }

   private void initPaint() {
      this.textPaint.setColor(Color.rgb(255, 245, 2));
      Paint paint = this.textPaint;
      Resources resources = this.getResources();
      paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0F, resources.getDisplayMetrics()));
      this.textPaint.setTextAlign(Paint.Align.CENTER);
   }

   public final String getMsg() {
      return this.msg;
   }

   public final void setMsg(String value) {
      if (!this.msg.equals(value)) {
         this.msg = value;
         this.postInvalidate();
      }
   }

   public final int getMsgTextRotate() {
      return this.msgTextRotate;
   }

   public final void setMsgTextRotate(int msgTextRotate) {
      this.msgTextRotate = msgTextRotate;
   }

   /**
    * Unlike setMsg, this always asks for a redraw, even if the text is the same, which makes a new
    * angle show up.
    */
   public final void setMsgHorizontal(String msg) {
      this.setMsg(msg);
      this.postInvalidate();
   }

   public final void setTextAngle(int textRotate) {
      this.msgTextRotate = textRotate;
   }

   public TextJavaCamerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initPaint();
   }
}
