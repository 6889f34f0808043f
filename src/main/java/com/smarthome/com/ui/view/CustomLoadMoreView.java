/*
 * Tells the list adapter's load-more footer which layout to inflate and which of its child views
 * belongs to the loading, failed and finished states; the adapter shows one of them at a time.
 */
package com.smarthome.com.ui.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.smarthome.com.R;

/**
 * The lists' load-more row: "加载中…" while a page loads, "加载失败" when it failed and
 * "没有更多了" at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
