/*
 * Draws a grey track arc with rounded ends and an accent arc over it whose sweep scales with
 * progress, both sized to the view's shorter side, then draws the text centred just below the
 * middle. Each setter stores its value and calls invalidate, so the next draw reflects it.
 */
package com.smarthome.com.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.smarthome.com.R;

/**
 * A 270° arc, open at the bottom, filled in proportion to progress / max, with a text in its
 * middle.
 */
public class ArcProgressBar extends View {
    /**
     * Angles are in degrees, clockwise from three o'clock: starting at 135 and sweeping 270 ends
     * at 45, which leaves the 90° gap at the bottom.
     */
    private static final float START = 135;
    private static final float SWEEP = 270;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;
    private String firstText = "";

    public ArcProgressBar(Context context) {
        super(context);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped against the current maximum, so progress must be set after setMaxProgress; 150
        // with a maximum of 100 is stored as 100.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by the stroke width so the thick line stays inside the view: a 300 px
        // square gives a 20 px stroke and an oval from 20 to 280.
        float stroke = size / 15;
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke);
        paint.setColor(getResources().getColor(R.color.divider_line));
        canvas.drawArc(oval, START, SWEEP, false, paint);
        paint.setColor(getResources().getColor(R.color.colorAccent));
        // SWEEP is a float, so no integer truncation happens: progress 40 of 100 sweeps 270 * 40 /
        // 100 = 108°.
        canvas.drawArc(oval, START, SWEEP * progress / maxProgress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5);
        paint.setColor(getResources().getColor(R.color.text_black));
        // drawText positions the baseline, so moving it down by size/15 roughly centres the glyphs
        // vertically.
        canvas.drawText(firstText, getWidth() / 2f, getHeight() / 2f + size / 15, paint);
    }
}
