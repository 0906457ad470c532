/*
 * Draws four L-shaped corner brackets at the view's edges, each made of one horizontal and one
 * vertical filled bar. The brackets are grey by default, and corners flagged as selected are drawn
 * green. onSizeChanged records the size and builds the eight bar rectangles, onLayout builds the
 * two paints, and onDraw keeps the canvas and paints through drawAllRect, so drawing relies on
 * both earlier callbacks having run. setSelectCornerBox changes the four flags and asks for a
 * redraw.
 */
package com.garvorix.max_library.livecheck.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 实人活体检测取景器描边
 */
public class RoundHornView extends View {
    public int parentW;
    public int parentH;
    /**
     * Canvas from the latest onDraw call; drawDefaultLines and drawAllRect draw onto it instead of
     * taking a parameter.
     */
    public Canvas mCanvas;
    public boolean leftTop;
    public boolean rightTop  ;
    public boolean leftBottom  ;
    public boolean rightBottom  ;
    public int defColor;
    public int selectColor;
    public int hornMargin = 10;
    /**
     * Both sizes are in dp and go through dp2px: each bar is recWhidth long and lineBodle thick.
     */
    public int recWhidth = 60;
    public float recPop = 0.14f;
    public int baseLine = 0;
    public int lineBodle = 10;
    public Rect leftTopRect1, leftTopRect2;
    public Rect rightTopRect1,rightTopRect2;
    public Rect leftBottomRect1,leftBottomRect2;
    public Rect rightBottomRect1,rightBottomRect2;
    public Paint defaultPaint,selectPaint;
    /**
     * Converts dp to pixels and adds 0.5 before the int cast, so positive values round to nearest;
     * at density 2.75, 10dp gives 27.5 + 0.5 = 28.
     */
    private int dp2px(int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }

    public RoundHornView(Context context) {
        super(context);
    }

    public RoundHornView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundHornView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        // 设置画笔，颜色等
        defColor = Color.parseColor("#666666");
        selectColor = Color.parseColor("#05AA5E");
        defaultPaint = new Paint();
        defaultPaint.setColor(defColor);
        defaultPaint.setStyle(Paint.Style.FILL); //实心
        defaultPaint.setAntiAlias(true); //抗锯齿
        defaultPaint.setStrokeWidth(dp2px(lineBodle));
        selectPaint = new Paint();
        selectPaint.setColor(selectColor);
        selectPaint.setStyle(Paint.Style.FILL); //实心
        selectPaint.setAntiAlias(true); //抗锯齿
        selectPaint.setStrokeWidth(dp2px(lineBodle));
    }

    private void initDefautRect() {
        // Each corner gets a horizontal bar (recWhidth by lineBodle) and a vertical bar (lineBodle
        // by recWhidth) meeting at the corner point; at 600x800 px and density 2, rightTopRect1 is
        // (480,0,600,20) and rightTopRect2 is (580,0,600,120).
        leftTopRect1 = new Rect(0, 0, dp2px(recWhidth), dp2px(lineBodle));
        leftTopRect2 = new Rect( 0, 0, dp2px(lineBodle), dp2px(recWhidth));
        rightTopRect1 = new Rect(parentW - dp2px(recWhidth), 0, parentW, dp2px(lineBodle));
        rightTopRect2 = new Rect(parentW - dp2px(lineBodle), 0, parentW, dp2px(recWhidth));
        leftBottomRect1 =new Rect(0, parentH - dp2px(lineBodle), dp2px(recWhidth), parentH);
        leftBottomRect2 = new Rect(0, parentH - dp2px(recWhidth), dp2px(lineBodle), parentH);
        rightBottomRect1 =new Rect(parentW - dp2px(recWhidth),parentH - dp2px(lineBodle), parentW,parentH);
        rightBottomRect2 = new Rect(parentW - dp2px(lineBodle), parentH - dp2px(recWhidth)  , parentW, parentH  );
        // Requests a redraw so the brackets appear at the new size.
        postInvalidate();
    }

    /**
     * 画默认的直线
     */
    public void drawDefaultLines (){
        mCanvas.drawRect(leftTopRect1,defaultPaint);
        mCanvas.drawRect(leftTopRect2,defaultPaint);
        mCanvas.drawRect(rightTopRect1,defaultPaint);
        mCanvas.drawRect(rightTopRect2,defaultPaint);
        mCanvas.drawRect(leftBottomRect1,defaultPaint);
        mCanvas.drawRect(leftBottomRect2,defaultPaint);
        mCanvas.drawRect(rightBottomRect1,defaultPaint);
        mCanvas.drawRect(rightBottomRect2,defaultPaint);
    }

    /**
     * 重新绘制选中的矩形
     */
    private void drawAllRect(){
        // The grey bars are drawn first, then selected corners repaint the same rectangles in
        // green and fully cover the grey, so only unselected corners stay grey.
        drawDefaultLines();
        if(leftTop){
            mCanvas.drawRect(leftTopRect1,selectPaint);
            mCanvas.drawRect(leftTopRect2,selectPaint);
        }
        if(rightTop){
            mCanvas.drawRect(rightTopRect1,selectPaint);
            mCanvas.drawRect(rightTopRect2,selectPaint);
        }
        if(leftBottom){
            mCanvas.drawRect(leftBottomRect1,selectPaint);
            mCanvas.drawRect(leftBottomRect2,selectPaint);
        }
        if(rightBottom){
            mCanvas.drawRect(rightBottomRect1,selectPaint);
            mCanvas.drawRect(rightBottomRect2,selectPaint);
        }
    }

    /**
     * 设置选择的边角
     */
    public void setSelectCornerBox(boolean leftTop,boolean rightTop,boolean leftBottom,boolean rightBottom){
        // This only stores the flags; the new colours show once the posted invalidate leads to
        // onDraw.
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size must be stored before the rectangles are built, because the right and bottom
        // bars are positioned from parentW and parentH.
        parentW = w;
        parentH = h;
        initDefautRect();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The paints are recreated on every layout pass and stay null until the first layout.
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is kept in mCanvas for the helper draws that follow.
        mCanvas = canvas;
        drawAllRect();
    }


}
