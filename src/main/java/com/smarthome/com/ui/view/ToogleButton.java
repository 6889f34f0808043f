/*
 * The state lives in checked. Every path, whether a tap or toggleOn/toggleOff, goes through
 * setChecked, which redraws and notifies only when the value really changes. onMeasure asks for 50
 * by 28 dp, and onDraw draws a pill-shaped track with a white thumb at the end that matches the
 * state.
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
 * An on/off switch. A tap flips it and tells the check listener; a screen that sets its own click
 * listener replaces the tap handling and drives the switch with toggleOn/toggleOff.
 */
public class ToogleButton extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckListener listener;

    public ToogleButton(Context context) {
        this(context, null);
    }

    public ToogleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public void toggleOn() {
        setChecked(true);
    }

    public void toggleOff() {
        setChecked(false);
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
    }

    private void setChecked(boolean checked) {
        // Setting the current value does nothing and tells no one, so toggleOn on a switch that is
        // already on fires no onCheck.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheck(checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an exact size from the layout, caps at an at-most size, and otherwise
        // uses 50 x 28 dp, e.g. 100 x 56 px at density 2.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Using half the height as the corner radius turns the track into a pill with round ends.
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(getResources().getColor(checked ? R.color.colorAccent : R.color.divider_line));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(getResources().getColor(R.color.white));
        // The thumb's centre sits one radius in from the right end when checked and from the left
        // end otherwise; its radius is 2 dp smaller, so a rim of track shows around it.
        float cx = checked ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }

    public interface OnCheckListener {
        void onCheck(boolean checked);
    }
}
