/*
 * Paints a filled, anti-aliased circle behind a RelativeLayout's children, using an RGB colour and
 * a separate alpha taken from XML attributes or the setters. setColors splits the colour into the
 * components that onDraw reads, so a colour change must pass through it before invalidate.
 */
package com.smarthome.com.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.smarthome.com.res.Styleables;

public class CircleRelativeLayout extends RelativeLayout{

    private int color;
    /**
     * Holds red, green and blue only, and the colour's own alpha byte is dropped; 0x80FF8800 gives
     * {255, 136, 0}.
     */
    private int[] colorComponents;
    private int alpha;

    public CircleRelativeLayout(Context context) {
        super(context);
        alpha = 100;
        setColors();
        // A RelativeLayout skips onDraw unless this flag is cleared, so the circle would not be
        // drawn.
        setWillNotDraw(false);
    }

    public CircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        setWillNotDraw(false);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.CircleRelativeLayoutLayout);

        color = typedArray.getColor(0, 0x00000000);
        alpha = typedArray.getInteger(1, 100);
        setColors();
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int width = getMeasuredWidth();

        Paint paint = new Paint();
        paint.setARGB(alpha, colorComponents[0], colorComponents[1], colorComponents[2]);
        paint.setAntiAlias(true);
        // The diameter is the measured width and the height is ignored, so a view shorter than it
        // is wide cuts off the circle's bottom; a width of 101 gives centre (50, 50) and radius
        // 50.
        canvas.drawCircle(width/2, width/2, width/2, paint);
        super.onDraw(canvas);
    }

    public void setAlhpa(int alpha){
        this.alpha = alpha;
        invalidate();
    }

    public void setColor(int color){
        this.color = color;
        setColors();
        invalidate();
    }

    public void setColors(){
        int red = (color & 0xFF0000) >> 16;
        int green = (color & 0x00FF00) >> 8;
        int blue = color & 0x0000FF;
        colorComponents = new int[] {red,green,blue};
    }
}
