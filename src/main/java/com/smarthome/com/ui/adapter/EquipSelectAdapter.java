/*
 * Shows EquipBean entries as item_equip tiles with an icon and a name, where the icon is chosen by
 * an exact match on the name.
 */
package com.smarthome.com.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.EquipBean;

import java.util.List;

public class EquipSelectAdapter extends BaseQuickAdapter<EquipBean, BaseViewHolder> {

    public EquipSelectAdapter(List<EquipBean> data) {
        super(R.layout.item_equip, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EquipBean item) {
        bindEquip(helper, item);
    }

    protected void bindEquip(BaseViewHolder holder, EquipBean data) {
        // Only two exact names get an icon. Any other name leaves the image view unchanged, though
        // its name text is still set below.
        if (data.getName().equals("智能插座")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.equip_1);
        } else if (data.getName().equals("入墙插座")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.equip_2);
        }
        holder.setText(R.id.device_tpye_name, data.getName());
    }
}
