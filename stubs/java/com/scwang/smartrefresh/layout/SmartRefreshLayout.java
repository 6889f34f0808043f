// Replaces SmartRefreshLayout's SmartRefreshLayout (com.scwang.smartrefresh.layout), written from the app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds a content view and a header above it (a child that is a RefreshHeader, else a
 * ClassicsHeader). Pulling down while the content is at its top brings the header down; released
 * past the header's height, it stays and onRefresh is called until finishRefresh. Pulling up while
 * the content is at its end calls onLoadMore (when load-more is on) until finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, refreshing, loadingMore, dragging;
    private float downY;
    private int offset;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getRefreshHeader();
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        if (header == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof RefreshHeader) {
                    header = (RefreshHeader) getChildAt(i);
                }
            }
            if (header == null) {
                header = new ClassicsHeader(getContext());
                addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        return header;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveTo(0);
                }
            }, getRefreshHeader().onFinish(this, true));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Only the flag is cleared, since this stub has no footer view; the library shows a footer
        // while loading more and animates it away here.
        loadingMore = false;
        return this;
    }

    private View headerView() {
        return getRefreshHeader().getView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView()) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = child == headerView() ? getPaddingTop() - child.getMeasuredHeight() : getPaddingTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** The view that scrolls: the content itself or the first scrolling view inside it. */
    private View scrollingView(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollingView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the content can still scroll in this direction (-1 up to its top, 1 down to its end). */
    private boolean canScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View scrolling = getChildAt(i) == headerView() ? null : scrollingView(getChildAt(i));
            if (scrolling != null && scrolling.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
            float dy = event.getY() - downY;
            dragging = (dy > touchSlop && !canScroll(-1)) || (dy < -touchSlop && enableLoadMore && !loadingMore && !canScroll(1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = headerView().getMeasuredHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - downY) / 2;
                if (dy < 0 && !enableLoadMore) {
                    dy = 0;
                }
                moveTo((int) Math.max(-height, Math.min(dy, height * 2)));
                // onMoving runs only during a drag, always with isDragging true; the library also
                // reports the header's moves while it animates after release, with false.
                getRefreshHeader().onMoving(true, height == 0 ? 0 : offset / (float) height, offset, height, height * 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= height && height > 0) {
                    moveTo(height);
                    refreshing = true;
                    getRefreshHeader().onStartAnimator(this, height, height * 2);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    if (offset <= -height / 2 && offset < 0) {
                        loadingMore = true;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore(this);
                        }
                    }
                    moveTo(0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Slides the header and the content down by this many pixels (up, for a negative value). */
    private void moveTo(int pixels) {
        // The jump to the new offset is instant, whereas the library animates the header and
        // content to their new position.
        offset = pixels;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(pixels);
        }
    }
}
