/*
 * Shows one text label per SceneListBean in an item_group row, through convert and then bindTitle.
 */
package com.smarthome.com.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.SceneListBean;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<SceneListBean, BaseViewHolder> {

    public ClassifyAdapter(List<SceneListBean> data) {
        super(R.layout.item_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneListBean item) {
        bindTitle(helper, item);
    }

    protected void bindTitle(BaseViewHolder holder, SceneListBean data) {
        // old_name takes priority whenever it holds text. A null or empty old_name falls back to
        // name, so a bean with old_name "" shows its name.
        if (data.getOld_name() == null || "".equals(data.getOld_name())) {
            holder.setText(R.id.iv, data.getName());
        } else {

            holder.setText(R.id.iv, data.getOld_name());
        }
    }
}
