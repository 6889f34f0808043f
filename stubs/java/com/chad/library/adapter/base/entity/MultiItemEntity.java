// Replaces BaseRecyclerViewAdapterHelper's entity.MultiItemEntity, written from the app's callers.
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter: its type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
