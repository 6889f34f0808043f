/*
 * Shows EquipLogBean entries as item_equip_log rows, each with a date, a time of day and an on/off
 * status. The row at adapter position 0 is drawn in the primary colour and all other rows in
 * black.
 */
package com.smarthome.com.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.EquipLogBean;
import com.smarthome.com.util.CommonUtils;

import java.util.List;

public class EquipLogAdapter extends BaseQuickAdapter<EquipLogBean, BaseViewHolder> {

    public EquipLogAdapter(List<EquipLogBean> data) {
        super(R.layout.item_equip_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipLogBean item) {
        bindLog(helper, item);
    }

    protected void bindLog(BaseViewHolder holder, EquipLogBean data) {
        // The same create_time is formatted twice, once with a date pattern and once with a time
        // pattern, to fill the two separate text views.
        holder.setText(R.id.day, CommonUtils.formatTimestamp(data.getCreate_time(), "yyyy-MM-dd"));
        holder.setText(R.id.detail_day, CommonUtils.formatTimestamp(data.getCreate_time(), "HH:mm:ss"));
        // Status is compared with the string "1": only that exact value shows 开启, and anything
        // else shows 关闭. A null status throws NullPointerException.
        if (data.getStatus().equals("1")) {
            holder.setText(R.id.status, "开启");
        } else {
            holder.setText(R.id.status, "关闭");

        }
        // Colours are set in both branches because a recycled row that was once at position 0
        // would otherwise stay highlighted.
        if (holder.getAdapterPosition() == 0) {
            ((TextView) holder.getView(R.id.status)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            ((TextView) holder.getView(R.id.day)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            ((TextView) holder.getView(R.id.detail_day)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

        } else {
            ((TextView) holder.getView(R.id.status)).setTextColor(mContext.getResources().getColor(R.color.black));
            ((TextView) holder.getView(R.id.day)).setTextColor(mContext.getResources().getColor(R.color.black));
            ((TextView) holder.getView(R.id.detail_day)).setTextColor(mContext.getResources().getColor(R.color.black));

        }
    }
}
