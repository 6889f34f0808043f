// Replaces SmartRefreshLayout's api.RefreshHeader, written from the app's callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view above the content that a pull brings down and that tells the refresh's state. */
public interface RefreshHeader {
    /**
     * This stub lacks the library's onInitialized, getSpinnerStyle and setPrimaryColors methods.
     */
    View getView();

    /** The pull has moved: percent is the offset over the header's height (1 and more: release refreshes). */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh has ended; returns how long (ms) the header stays shown before it goes back up. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
