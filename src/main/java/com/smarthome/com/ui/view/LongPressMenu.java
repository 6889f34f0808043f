/*
 * Builds a new PopupWindow on every show: a horizontal bar of text entries split by thin dividers
 * on a rounded background, with an optional triangle below, stacked in a vertical column. The
 * setters only store options that the next show reads, so changing them has no effect on a menu
 * already open. show measures the column and places it so its bottom edge, the indicator's tip,
 * sits on the touch point and centred on it, then reports the tapped entry's index through
 * ItemActionListener.
 */
package com.smarthome.com.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A row of menu entries popped up above a point of a long-pressed list item, with a small
 * indicator pointing at that point. Sizes are in pixels.
 */
public class LongPressMenu {
    /**
     * Shared by the bar and the indicator, so the two read as one shape.
     */
    private static final int BACKGROUND = 0xE6333333;

    private final Context context;
    private boolean fullWidth;
    private boolean cancelable = true;
    private boolean focusable = true;
    private boolean indicatorEnabled = true;
    private float radius;
    private float textSize;
    private float dividerHeight;
    private int menuWidth;

    public LongPressMenu(Context context) {
        this.context = context;
        // Defaults scale with screen density: at density 3 the radius is 18 px, the text 42 px and
        // the dividers 48 px.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 6 * density;
        textSize = 14 * density;
        dividerHeight = 16 * density;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    /** Whether a touch outside the menu closes it. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setIndicatorEnabled(boolean indicatorEnabled) {
        this.indicatorEnabled = indicatorEnabled;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setDividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    /** The least width of each entry. */
    public void setMenuWidth(int menuWidth) {
        this.menuWidth = menuWidth;
    }

    /**
     * Shows the entries above the point (x, y) of the anchor's parent, unless the listener's
     * onItemPrepare refuses. A tapped entry closes the menu and reaches onItemSelected with the
     * anchor, the given position and the entry's index.
     */
    public void show(final View anchor, final int position, int x, int y, List<String> items, final ItemActionListener listener) {
        View parent = (View) anchor.getParent();
        // listener must not be null, because it is called here before anything is built; a refusal
        // returns before any view is created.
        if (!listener.onItemPrepare(parent, anchor, position)) {
            return;
        }
        final PopupWindow popup = new PopupWindow(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BACKGROUND);
        background.setCornerRadius(radius);
        bar.setBackground(background);
        for (int i = 0; i < items.size(); i++) {
            // A divider goes before every entry except the first, so n entries get n − 1 dividers.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.LTGRAY);
                // The divider is 1 px wide and dividerHeight tall, centred by the bar's vertical
                // gravity.
                bar.addView(divider, new LinearLayout.LayoutParams(1, (int) dividerHeight));
            }
            TextView entry = new TextView(context);
            entry.setText(items.get(i));
            entry.setTextColor(Color.WHITE);
            entry.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            entry.setGravity(Gravity.CENTER);
            entry.setMinWidth(menuWidth);
            // Padding follows the text size: 42 px text gives 33 px at the sides and 16 px above
            // and below.
            int padding = (int) (textSize * 0.8f);
            entry.setPadding(padding, padding / 2, padding, padding / 2);
            final int index = i;
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window closes before the callback, so the listener always runs with this
                    // menu already gone.
                    popup.dismiss();
                    listener.onItemSelected(anchor, position, index);
                }
            });
            // With fullWidth every entry gets width 0 and weight 1, so all entries share the bar
            // equally; otherwise the bar wraps its entries, which leaves no spare width for the
            // weight.
            bar.addView(entry, new LinearLayout.LayoutParams(fullWidth ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(bar, new LinearLayout.LayoutParams(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (indicatorEnabled) {
            // The triangle is twice as wide as it is high: 42 px text gives a 42 × 21 px
            // indicator.
            int size = (int) (textSize / 2);
            content.addView(new Indicator(context), new LinearLayout.LayoutParams(size * 2, size));
        }
        int width = fullWidth ? context.getResources().getDisplayMetrics().widthPixels : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Measured before showing so its size is known for placement: the width is capped at the
        // screen width, or set exactly to it with fullWidth, and the height is unbounded.
        content.measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels,
                fullWidth ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        popup.setContentView(content);
        popup.setWidth(width);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(cancelable);
        popup.setFocusable(focusable);
        int[] location = new int[2];
        // These are the parent's window coordinates, so x and y are taken relative to the anchor's
        // parent.
        parent.getLocationInWindow(location);
        // Centres the menu on x and keeps it off the left edge: a parent at 0, x of 100 and a 300
        // px menu give max(0, −50) = 0.
        int left = fullWidth ? 0 : Math.max(0, location[0] + x - content.getMeasuredWidth() / 2);
        // Puts the bottom edge on the touch point: a parent top of 400, y of 50 and a 120 px menu
        // give 330; a menu near the top is clamped to 0.
        int top = Math.max(0, location[1] + y - content.getMeasuredHeight());
        // With NO_GRAVITY, left and top are absolute window coordinates; the anchor only supplies
        // the window to show in.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, left, top);
    }

    /** The downward triangle under the entries. */
    private static class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Indicator(Context context) {
            super(context);
            paint.setColor(BACKGROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path is rebuilt from the current size on every draw, so the triangle follows any
            // relayout.
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth() / 2f, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public interface ItemActionListener {
        /** Called before the menu opens for the item at position; false keeps it closed. */
        boolean onItemPrepare(View parent, View item, int position);

        /**
         * position is passed through unchanged from show; menuIndex is the entry's index in the
         * items list.
         */
        void onItemSelected(View item, int position, int menuIndex);
    }
}
