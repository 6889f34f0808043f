/*
 * Shows a pick list of names with icons, where each bean supplies a drawable resource id and a
 * text string. convert delegates to bindUpdateName, which sets the logo from getImg and the name
 * from getStr and registers no clicks.
 */
package com.smarthome.com.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.UpdateNameBean;

import java.util.List;

public class UpdateNameAdapter extends BaseQuickAdapter<UpdateNameBean, BaseViewHolder> {

    public UpdateNameAdapter(List<UpdateNameBean> data) {
        super(R.layout.item_update_name, data);
    }

    protected void bindUpdateName(BaseViewHolder holder, UpdateNameBean bean) {
        ((ImageView) holder.getView(R.id.logo)).setImageResource(bean.getImg());
         holder.setText(R.id.tc_name,bean.getStr());
    }

    @Override
    protected void convert(BaseViewHolder helper, UpdateNameBean item) {
        bindUpdateName(helper,item);
    }
}
