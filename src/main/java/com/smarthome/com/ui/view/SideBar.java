/*
 * Draws its 28 entries in cells of equal height down the view and maps a touch's y to a cell by
 * the same division. The last chosen cell is kept in chosen. onDraw paints that cell in the
 * primary colour, and onTouchEvent compares against it so that each cell is reported once while
 * the finger stays in it.
 */
package com.smarthome.com.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.smarthome.com.R;

/**
 * A vertical letter index: "常用", A to Z and "#". Touching or sliding over a letter reports it
 * and shows it in the given text view until the finger lifts.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"常用", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    private int chosen = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each entry gets height / 28; the text size is the smaller of 70% of a cell and width /
        // 2.5, so either a short bar or a narrow one shrinks the text.
        float cell = getHeight() / (float) LETTERS.length;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(cell * 0.7f, getWidth() / 2.5f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? getResources().getColor(R.color.colorPrimary) : Color.DKGRAY);
            // The baseline sits three quarters of the way down the cell, which roughly centres the
            // glyphs in it.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // E.g. height 560 and y 45 give 45 / 560 * 28 = 2.25, which is cell 2, "B". The cast
        // truncates toward zero, so a y just above the top still gives 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Always true, so this view keeps getting the MOVE and UP events of the gesture.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
