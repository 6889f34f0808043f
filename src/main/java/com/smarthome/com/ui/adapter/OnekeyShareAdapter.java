/*
 * Shows equipment as one-key-share rows, each with the equipment name and a choose mark. The
 * library calls convert for each row, and convert delegates to bindEquipment.
 */
package com.smarthome.com.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.EquipmentListBean;

import java.util.List;

public class OnekeyShareAdapter extends BaseQuickAdapter<EquipmentListBean, BaseViewHolder> {

    public OnekeyShareAdapter(List<EquipmentListBean> data) {
        super(R.layout.item_one_key_share, data);
    }

    protected void bindEquipment(BaseViewHolder holder, EquipmentListBean bean) {
        // Both branches set visibility because rows are recycled. The mark shows only when the
        // bean allows deletion; otherwise it is removed from the layout.
        if (bean.isEnableDelete()){
            ((ImageView) holder.getView(R.id.img_choose)).setVisibility(View.VISIBLE);
        }else{
            ((ImageView) holder.getView(R.id.img_choose)).setVisibility(View.GONE);
        }
        holder.setText(R.id.tc_name, bean.getName());

    }
    @Override
    protected void convert(BaseViewHolder helper, EquipmentListBean item) {
        bindEquipment(helper,item);
    }
}
