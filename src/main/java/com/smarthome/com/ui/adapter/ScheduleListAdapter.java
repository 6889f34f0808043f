/*
 * Renders reminder schedules. Each row shows the reminder time, the person reminded, what to do
 * and a repeat description, plus a switch image that shows whether the schedule is on. convert
 * delegates to bindSchedule, and taps on the switch are routed to the adapter's child-click
 * listener.
 */
package com.smarthome.com.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.ScheduleListBean;
import com.smarthome.com.util.CommonUtils;

import java.util.List;

public class ScheduleListAdapter extends BaseQuickAdapter<ScheduleListBean, BaseViewHolder> {

    public ScheduleListAdapter(List<ScheduleListBean> data) {
        super(R.layout.item_schedule_list, data);
    }

    protected void bindSchedule(BaseViewHolder holder, ScheduleListBean bean) {
        holder.setText(R.id.tc_time,  "提醒时间：" + bean.getTime());
        holder.setText(R.id.tc_remind_person,  "提醒：" + bean.getTo_user().getNick_name());
        holder.setText(R.id.tc_what, bean.getWhat());
        // This raw weekday mask is always replaced further down by readable repeat text, since
        // every branch of the last check sets this view.
        holder.setText(R.id.tc_wkocc, bean.getWkocc());
        holder.addOnClickListener(R.id.btn_swith);

//判断颜色和选项
        ImageView swith = holder.getView(R.id.btn_swith);

        // Only status 1 counts as on: it shows the on switch, black text and repeat text in the
        // primary color. Any other status shows the off switch and greys all four texts with the
        // content color.
        if (bean.getStatus() != 1) {
            swith.setImageResource(R.drawable.swith_off);
            holder.setTextColor(R.id.tc_time, mContext.getResources().getColor(R.color.text_content));
            holder.setTextColor(R.id.tc_remind_person, mContext.getResources().getColor(R.color.text_content));
            holder.setTextColor(R.id.tc_what, mContext.getResources().getColor(R.color.text_content));
            holder.setTextColor(R.id.tc_wkocc, mContext.getResources().getColor(R.color.text_content));
        } else {
            swith.setImageResource(R.drawable.swith_on);
            holder.setTextColor(R.id.tc_time, mContext.getResources().getColor(R.color.black));
            holder.setTextColor(R.id.tc_remind_person, mContext.getResources().getColor(R.color.black));
            holder.setTextColor(R.id.tc_what, mContext.getResources().getColor(R.color.black));
            holder.setTextColor(R.id.tc_wkocc, mContext.getResources().getColor(R.color.colorPrimary));
        }

        // The weekday mask is compared with the all-zero and all-one seven-character strings. All
        // zeros means a one-off reminder, showing the no-repeat label when the date is empty and
        // the date otherwise. All ones shows every day, and any other mask is turned into text by
        // CommonUtils.formatWeekdays.
        if (bean.getWkocc().equals("0000000")){
            if (bean.getDate().equals("")){
                holder.setText(R.id.tc_wkocc, "不重复");
            }else{
                holder.setText(R.id.tc_wkocc, bean.getDate());
            }
        }else if (bean.getWkocc().equals("1111111")) {
            holder.setText(R.id.tc_wkocc, "每天");
        } else {
            holder.setText(R.id.tc_wkocc, CommonUtils.formatWeekdays(bean.getWkocc()));
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleListBean item) {
        bindSchedule(helper, item);
    }
}
