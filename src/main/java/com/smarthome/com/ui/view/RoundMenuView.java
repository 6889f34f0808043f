/*
 * Draws the ring one sector at a time and then the centre circle on top. Touches are mapped back
 * through the same geometry: sector i is centred at 90 + i * (360 / count) degrees, measured
 * clockwise from the right because screen y grows downward. hit() turns a touch point into a
 * sector index, CORE or NONE. onTouchEvent keeps that target in pressed, so onDraw paints it with
 * its pressed fill, and a click fires only when the finger goes down and comes up on the same
 * target. Items and the core can be set at any time, and each change redraws.
 */
package com.smarthome.com.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring of sectors around a centre circle, each with its own fill, pressed fill, stroke, icon and
 * click listener. Sectors are placed in the order they are added, starting at the bottom and going
 * clockwise (bottom, left, top, right for four); each icon is rotated to point outwards.
 */
public class RoundMenuView extends View {
    /**
     * Touch targets other than sector indexes; both are negative, so they never clash with an
     * index into items.
     */
    private static final int NONE = -2;
    private static final int CORE = -1;

    private final List<RoundMenuItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Matrix matrix = new Matrix();

    private int coreColor;
    private int coreSelectColor;
    private int coreStrokeColor;
    private int coreStrokeSize;
    private double coreRadiusRatio;
    private Bitmap coreIcon;
    private OnClickListener coreListener;
    private boolean hasCore;

    /**
     * The target under the finger since ACTION_DOWN, or NONE; it decides which shape onDraw fills
     * with its pressed colour.
     */
    private int pressed = NONE;

    public RoundMenuView(Context context) {
        super(context);
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMenuItem(RoundMenuItem item) {
        items.add(item);
        invalidate();
    }

    /**
     * coreRadiusRatio is the core's share of the ring radius, e.g. 0.3 in a 200-pixel-wide view
     * gives a 30-pixel core; hit() uses the same ratio to decide which touches count as core.
     */
    public void setCoreMenu(int color, int selectColor, int strokeColor, int strokeSize,
                            double coreRadiusRatio, Bitmap icon, OnClickListener listener) {
        this.coreColor = color;
        this.coreSelectColor = selectColor;
        this.coreStrokeColor = strokeColor;
        this.coreStrokeSize = strokeSize;
        this.coreRadiusRatio = coreRadiusRatio;
        this.coreIcon = icon;
        this.coreListener = listener;
        this.hasCore = true;
        invalidate();
    }

    private float radius() {
        // Half the shorter side, so the ring always fits and stays round in a view that is not
        // square.
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private float sweep() {
        // With no items this is infinite; onDraw's loop does not run then, and hit() checks for an
        // empty list before it gets here.
        return 360f / items.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        // The bounding square for drawArc; drawShape reads this shared oval, so it must be set
        // before any sector is drawn.
        oval.set(cx - r, cy - r, cx + r, cy + r);
        for (int i = 0; i < items.size(); i++) {
            RoundMenuItem item = items.get(i);
            // Centre angle of sector i: with four items the sweep is 90, so the sectors centre at
            // 90, 180, 270 and 360 degrees, which are bottom, left, top and right.
            float middle = 90 + i * sweep();
            drawShape(canvas, pressed == i ? item.selectSolidColor : item.solidColor, item.strokeColor, item.strokeSize, middle, cx, cy, r);
            if (item.icon != null) {
                double angle = Math.toRadians(middle);
                // The icon's centre lies on the sector's mid-line at iconDistance of the radius;
                // e.g. with r 100 and 0.72 the bottom icon sits 72 pixels below the centre.
                float ix = (float) (cx + Math.cos(angle) * r * item.iconDistance);
                float iy = (float) (cy + Math.sin(angle) * r * item.iconDistance);
                // Rotate about the bitmap's own centre first, then move that centre to (ix, iy);
                // in the other order the rotation would swing the icon around the view's origin.
                matrix.setRotate(middle, item.icon.getWidth() / 2f, item.icon.getHeight() / 2f);
                matrix.postTranslate(ix - item.icon.getWidth() / 2f, iy - item.icon.getHeight() / 2f);
                canvas.drawBitmap(item.icon, matrix, null);
            }
        }
        // Drawn after the sectors, so the circle covers their inner tips.
        if (hasCore) {
            float coreRadius = (float) (r * coreRadiusRatio);
            drawShape(canvas, pressed == CORE ? coreSelectColor : coreColor, coreStrokeColor, coreStrokeSize, Float.NaN, cx, cy, coreRadius);
            if (coreIcon != null) {
                canvas.drawBitmap(coreIcon, cx - coreIcon.getWidth() / 2f, cy - coreIcon.getHeight() / 2f, null);
            }
        }
    }

    /**
     * A sector centred on middle (degrees, clockwise from the right), or a circle when middle is NaN.
     */
    private void drawShape(Canvas canvas, int fill, int stroke, int strokeSize, float middle, float cx, float cy, float r) {
        // Pass 0 fills and pass 1 draws the outline on top, so the fill never hides the stroke.
        for (int pass = 0; pass < 2; pass++) {
            paint.setStyle(pass == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(pass == 0 ? fill : stroke);
            paint.setStrokeWidth(strokeSize);
            if (Float.isNaN(middle)) {
                canvas.drawCircle(cx, cy, r, paint);
            } else {
                // useCenter true closes the arc to the centre, which gives a pie slice from middle
                // - sweep/2 to middle + sweep/2.
                canvas.drawArc(oval, middle - sweep() / 2, sweep(), true, paint);
            }
        }
    }

    /**
     * Index of the sector under (x, y), CORE for the centre circle, NONE outside the ring.
     */
    private int hit(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        float r = radius();
        // The core is tested first because it lies inside every sector's slice.
        if (hasCore && distance <= r * coreRadiusRatio) {
            return CORE;
        }
        // Touches past the ring's edge hit nothing, including those in the corners of a view that
        // is not square.
        if (distance > r || items.isEmpty()) {
            return NONE;
        }
        // Rotates the touch angle so that sector 0 starts at 0: subtract its centre (90) and add
        // half a sweep, then add 720 so the value is positive before %, because Java's % keeps the
        // sign. E.g. with four items a touch straight to the left gives atan2 180, then 180 - 90 +
        // 45 + 720 = 855, 855 % 360 = 135 and 135 / 90 = 1, the left sector.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - 90 + sweep() / 2 + 720) % 360;
        return (int) (angle / sweep());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = hit(event.getX(), event.getY());
                invalidate();
                // Returning false for a touch outside the ring leaves the gesture to other views,
                // and this view then gets no ACTION_UP for it.
                return pressed != NONE;
            case MotionEvent.ACTION_UP:
                int released = hit(event.getX(), event.getY());
                // A finger that slides off its target before lifting fires nothing; released >= 0
                // rules out NONE.
                if (released == pressed) {
                    OnClickListener listener = released == CORE ? coreListener
                            : released >= 0 ? items.get(released).onClickListener : null;
                    if (listener != null) {
                        listener.onClick(this);
                    }
                }
                // Cleared after every release, with or without a click, so the pressed colour
                // never sticks.
                pressed = NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * onDraw and onTouchEvent read these fields every time, so a change shows at the next redraw.
     */
    public static class RoundMenuItem {
        public int solidColor;
        public int selectSolidColor;
        public int strokeColor;
        public int strokeSize = 1;
        public Bitmap icon;
        public OnClickListener onClickListener;
        /** The icon's distance from the centre as a share of the radius. */
        public double iconDistance = 0.72;
    }
}
