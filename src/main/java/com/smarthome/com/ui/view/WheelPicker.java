/*
 * selectedIndex is the settled entry and offset is the drag not yet settled; onDraw places every
 * entry from both. Releasing a drag folds offset into a new index through select(), which clamps,
 * redraws and notifies the listener. setDataWithSelectedItemIndex goes through the same select(),
 * so the listener also hears about the first selection.
 */
package com.smarthome.com.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.smarthome.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts; the entry in the middle row is the selected one. Dragging turns the
 * wheel, and on release it settles on the nearest entry and tells the listener.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Held by reference, so the caller's list is read on every draw.
     */
    private List<String> data = new ArrayList<>();
    private WheelSelectedListener listener;
    private int selectedIndex;
    /** Drag distance in pixels, positive when the wheel moved down. */
    private float offset;
    private float lastY;

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWheelViewSelectedListener(WheelSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the entries with the given one selected, and tells the listener of that selection.
     */
    public void setDataWithSelectedItemIndex(List<String> data, int selectedIndex) {
        this.data = data;
        // Drops any drag under way, so the new list is drawn settled.
        this.offset = 0;
        select(selectedIndex);
    }

    private void select(int index) {
        // Clamped into range: -2 becomes 0, and 12 in a list of 10 becomes 9. An empty list gives
        // 0 and no callback.
        selectedIndex = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
        // The listener hears about every release, even when the index did not change.
        if (listener != null && !data.isEmpty()) {
            listener.onItemSelected(this, data, selectedIndex);
        }
    }

    private float rowHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of 40 dp; resolveSize lets a fixed height from the layout win, and
        // the rows then scale with it.
        int height = (int) (VISIBLE_ROWS * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float middle = getHeight() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(row * 0.45f);
        paint.setColor(getResources().getColor(R.color.divider_line));
        // Two lines bound the middle row, which is the selection window.
        canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, paint);
        canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, paint);
        for (int i = 0; i < data.size(); i++) {
            // The row centre for entry i; e.g. with height 400 (row 80), selectedIndex 3 and
            // offset 30, entry 4 is at 200 + 80 + 30 = 310.
            float centre = middle + (i - selectedIndex) * row + offset;
            // Entries more than a row outside the view are skipped; entries that are partly
            // visible are still drawn and clipped.
            if (centre < -row || centre > getHeight() + row) {
                continue;
            }
            // During a drag this highlights whichever entry is in the window, before the index
            // changes.
            boolean inMiddle = Math.abs(centre - middle) < row / 2;
            paint.setColor(inMiddle ? getResources().getColor(R.color.text_black) : Color.GRAY);
            // Shifting by half of ascent plus descent puts the text's vertical middle on centre,
            // rather than its baseline.
            canvas.drawText(data.get(i), getWidth() / 2f, centre - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the movement since the last event, so offset is the total drag since DOWN.
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest whole row: with a row of 80, a drag of 130 rounds 1.625 to
                // 2, while a drag of 30 rounds to 0 and snaps back. Dragging down brings earlier
                // entries into the window, hence the subtraction.
                int moved = Math.round(offset / rowHeight());
                // Reset before select, so its redraw shows the settled wheel.
                offset = 0;
                select(selectedIndex - moved);
                return true;
            default:
                return true;
        }
    }
}
