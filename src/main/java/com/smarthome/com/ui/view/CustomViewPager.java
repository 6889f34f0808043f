/*
 * A ViewPager whose finger swiping can be switched off with setScanScroll, and which, once it has
 * a width, ignores scroll offsets that don't fall on a page boundary.
 */
package com.smarthome.com.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    private boolean scanScrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while disabled means the pager never takes touches away from its
        // children.
        return scanScrollEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    /**
     * Only page-aligned offsets are applied. With width 1080, x = 540 is dropped and x = 2160
     * scrolls. While width is still 0, every offset is applied.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (getWidth() != 0 && x % getWidth() != 0) {
            return;
        }
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled the event isn't consumed, so dragging leaves the current page in place.
        return scanScrollEnabled ? super.onTouchEvent(event) : false;
    }

    public void setScanScroll(boolean isScroll) {
        scanScrollEnabled = isScroll;
    }

}
