/*
 * Draws a ring that spins about the view centre, shaded by a sweep gradient that fades from
 * transparent to opaque orange, with a solid dot at the opaque head. The infinite ValueAnimator's
 * value is never read: each update only calls invalidate. Each onDraw then advances the rotation
 * by 8 degrees, so the spin speed follows the frame rate. start begins the spin, stop cancels it,
 * and detaching pauses it so that reattaching can resume it.
 */
package com.smarthome.com.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.smarthome.com.res.Styleables;

/**
 * des：圆形加载
 */
/**
 * 旋转的圆形加载动。
 *
 */
public class LoadingView extends View {

    /**
     * With no positions the three stops fall at 0, 0.5 and 1 of the sweep, so the first half of
     * the ring is fully transparent and the second half fades in towards the 0-degree end where
     * the dot sits.
     */
    private static int[] sweepColors = new int[] { Color.argb(0, 255, 125, 72),
            Color.argb(0, 255, 125, 72), Color.argb(255, 255, 125, 72) };

    private Paint paint = new Paint();

    private float strokeWidth;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private float radius;
    // 圆环内陷的距离
    private float inset = 0;
    // 旋转的角度。
    private float rotation = 0;

    private RectF arcBounds = new RectF();

    /**
     * Centred on (0, 0) because onDraw moves the origin to the view centre first, and the shader
     * turns with the rotated canvas.
     */
    private SweepGradient sweepGradient = new SweepGradient(0, 0, sweepColors, null);

    private ValueAnimator animator;

    // Whether the animator was running when the view left its window.
    private boolean resumeOnAttach = false;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                Styleables.LoadingView);

        // Read from index 1 with a default of 8 pixels; it also sets the dot's diameter.
        strokeWidth = ta.getFloat(1, 8);

        ta.recycle();

        initAnimator();
    }

    /**
     * 初始化旋转动画。
     */
    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0f,1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
    }

    /**
     * 重置画笔
     */
    private void resetPaint() {
        paint.reset();
        paint.setAntiAlias(true);
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        // Cleared so that a view stopped while detached is not restarted by onAttachedToWindow.
        resumeOnAttach = false;
        animator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        resumeOnAttach = animator.isStarted();
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.translate(viewWidth / 2, viewHeight / 2);
        canvas.rotate(rotation, 0, 0);
        // This frame is drawn with the current angle before it changes, and at 360 the angle wraps
        // instead of growing, e.g. 352, 360, 0, 8.
        if (rotation >= 360) {
            rotation -= 360;
        } else {
            rotation += 8;
        }

        // 绘制圆环
        resetPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(sweepGradient);

        arcBounds.set(-(radius - inset), -(radius - inset),
                radius - inset, radius - inset);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        // 绘制圆环头的小圆点。
        resetPaint();
        // The resetPaint call just above clears the ring's shader and stroke, so the dot is drawn
        // in plain colour.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(255, 255, 125, 72));
        // The dot sits at angle 0 on the ring's centre line, where the gradient is opaque, and its
        // radius is half the stroke so it caps the ring.
        canvas.drawCircle(radius - inset, 0, strokeWidth / 2, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Only the width sets the radius; with width 100 the ring's centre line has radius 45, and
        // the default stroke of 8 reaches out to 49, inside the view.
        radius = viewWidth / 2;

        // 圆环内陷的距离
        inset = 5;
    }
}
