/*
 * Lists stored things, one row per bean, showing where an item is kept and what the goods are.
 * convert delegates to bindThing, which only sets the two text views and registers no clicks.
 */
package com.smarthome.com.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.ThingListBean;

import java.util.List;

public class ThingListAdapter extends BaseQuickAdapter<ThingListBean, BaseViewHolder> {

    public ThingListAdapter(List<ThingListBean> data) {
        super(R.layout.item_thing_list, data);
    }

    protected void bindThing(BaseViewHolder holder, ThingListBean bean) {
        holder.setText(R.id.where, bean.getWhere());
        holder.setText(R.id.goods,bean.getGoods());

    }
    @Override
    protected void convert(BaseViewHolder helper, ThingListBean item) {
        bindThing(helper,item);
    }

}
