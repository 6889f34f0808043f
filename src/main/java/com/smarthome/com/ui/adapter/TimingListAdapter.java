/*
 * Renders device timers. Each row shows optional start and end times joined by a line, a repeat
 * description, a clock icon and a switch image, all restyled by whether the timer is on. convert
 * delegates to bindTiming. bindTiming applies the on or off styling, registers delete and switch
 * taps as child clicks, fills in the repeat text, and then decides which time views and whether
 * the line are shown.
 */
package com.smarthome.com.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.TimingListBean;
import com.smarthome.com.util.CommonUtils;

import java.util.List;

public class TimingListAdapter extends BaseQuickAdapter<TimingListBean, BaseViewHolder> {

    public TimingListAdapter(List<TimingListBean> data) {
        super(R.layout.item_timing_list, data);
    }

    protected void bindTiming(BaseViewHolder holder, TimingListBean bean) {
        // State 1 is on: a primary-colored line, on icons, orange time and repeat text, and black
        // labels. Any other state uses grey tones and off icons. Both branches restyle every one
        // of these views so a recycled row never keeps another timer's look.
        if (bean.getState()==1){
            holder.getView(R.id.line).setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            ((ImageView) holder.getView(R.id.img_clock)).setImageResource(R.drawable.dtl_timing_on);
            ((ImageView) holder.getView(R.id.btn_swith)).setImageResource(R.drawable.swith_on);
            ((TextView) holder.getView(R.id.start_time)).setTextColor(Color.parseColor("#ff7d48"));
            ((TextView) holder.getView(R.id.end_time)).setTextColor(Color.parseColor("#ff7d48"));
            ((TextView) holder.getView(R.id.tc_on)).setTextColor(Color.parseColor("#ff000000"));
            ((TextView) holder.getView(R.id.tc_off)).setTextColor(Color.parseColor("#ff000000"));
            ((TextView) holder.getView(R.id.tc_loop)).setTextColor(Color.parseColor("#ff7d48"));
        }else{
            holder.getView(R.id.line).setBackgroundColor(Color.parseColor("#474747"));
            ((ImageView) holder.getView(R.id.img_clock)).setImageResource(R.drawable.dtl_timing_off);
            ((ImageView) holder.getView(R.id.btn_swith)).setImageResource(R.drawable.swith_off);
            ((TextView) holder.getView(R.id.start_time)).setTextColor(Color.parseColor("#474747"));
            ((TextView) holder.getView(R.id.end_time)).setTextColor(Color.parseColor("#474747"));
            ((TextView) holder.getView(R.id.tc_on)).setTextColor(Color.parseColor("#c0c0c0"));
            ((TextView) holder.getView(R.id.tc_off)).setTextColor(Color.parseColor("#c0c0c0"));
            ((TextView) holder.getView(R.id.tc_loop)).setTextColor(Color.parseColor("#c0c0c0"));
        }

        // Delete and switch taps reach the hosting screen through the adapter's child-click
        // listener, which gets the row position.
        holder.addOnClickListener(R.id.img_delect);
        holder.addOnClickListener(R.id.btn_swith);

        // Only the all-ones mask is shown as every day; every other mask, including all zeros,
        // goes through CommonUtils.formatWeekdays, unlike the schedule list.
        if ("1111111".equals(bean.getWkocc())) {
            holder.setText(R.id.tc_loop, "每天");
        } else {
            holder.setText(R.id.tc_loop, CommonUtils.formatWeekdays(bean.getWkocc()));
        }
//开启或者关闭
        if (!bean.getStart().equals("")) {
            ((TextView) holder.getView(R.id.tc_on)).setVisibility(View.VISIBLE);
            // Reached only for a non-empty start; an empty start hides both the on label and the
            // start time instead.
            holder.setText(R.id.start_time, bean.getStart());
            ((TextView) holder.getView(R.id.start_time)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.getView(R.id.tc_on)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.start_time)).setVisibility(View.GONE);
        }
        // The end time follows the same rule as the start, independently, so a row can show the
        // start only, the end only, both or neither.
        if (!bean.getEnd().equals("")) {
            ((TextView) holder.getView(R.id.tc_off)).setVisibility(View.VISIBLE);
            holder.setText(R.id.end_time, bean.getEnd());
            ((TextView) holder.getView(R.id.end_time)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.getView(R.id.tc_off)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.end_time)).setVisibility(View.GONE);
        }
        // The connecting line shows only when both times are present; for example, a start of
        // 08:00 with an empty end hides it.
        if (!bean.getStart().equals("") & !bean.getEnd().equals("")) {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.line).setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TimingListBean item) {
        bindTiming(helper,item);
    }

}
