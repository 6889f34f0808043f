/*
 * Lists projector keys, one row per bean, writing each bean's getKn value into the key-name text.
 * convert only delegates to bindProjector, and no clicks are registered.
 */
package com.smarthome.com.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.ProjectorBean;

import java.util.List;

public class ProjectorAdapter extends BaseQuickAdapter<ProjectorBean, BaseViewHolder> {

    public ProjectorAdapter(List<ProjectorBean> data) {
        super(R.layout.item_projector, data);
    }

    protected void bindProjector(BaseViewHolder holder, ProjectorBean bean) {
        holder.setText(R.id.tc_key_name,bean.getKn());
    }
    @Override
    protected void convert(BaseViewHolder helper, ProjectorBean item) {
        bindProjector(helper,item);
    }
}
