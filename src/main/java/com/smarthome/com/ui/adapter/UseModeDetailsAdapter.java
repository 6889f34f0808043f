/*
 * Renders the steps of a use mode, one row per task. A task with null equipment shows an
 * unavailable placeholder with only its delete area. Otherwise the row shows the device name, an
 * icon picked from keywords in that name, and an open or closed state label. Its operation bar is
 * visible only while the task is marked chosen. Rows with a nonzero after value also show a delay
 * line formatted by CommonUtils.formatSeconds. Clicks on the delete, insert, change, spacing,
 * row-delete and status views are reported through BaseQuickAdapter's child-click listener.
 */
package com.smarthome.com.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.UseModeDetailsBean;
import com.smarthome.com.util.CommonUtils;

import java.util.List;

/**
 * Binds one UseModeDetailsBean.Task per row of item_add_use_mode.
 */
public class UseModeDetailsAdapter extends BaseQuickAdapter<UseModeDetailsBean.Task, BaseViewHolder> {
    public UseModeDetailsAdapter(List<UseModeDetailsBean.Task> data) {
        super(R.layout.item_add_use_mode,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  UseModeDetailsBean.Task item) {
        bindTaskItem(helper, (UseModeDetailsBean.Task) item);
    }

    protected void bindTaskItem(BaseViewHolder holder, UseModeDetailsBean.Task bean) {
        // Registered on every bind, including placeholder rows where some of these views are
        // hidden.
        holder.addOnClickListener(R.id.linear_delete);
        holder.addOnClickListener(R.id.linear_insert);
        holder.addOnClickListener(R.id.linear_change);
        holder.addOnClickListener(R.id.linear_space);
        holder.addOnClickListener(R.id.ll_delete);
        holder.addOnClickListener(R.id.status);
        // Rows are recycled, so this branch and the next each set ll_delete, status and
        // linear_operate visibility explicitly.
        if (bean.getEquipment()==null){
            holder.setText(R.id.name,"设备不可用");
            // The placeholder reuses the drawable that the purifier keyword maps to below.
            holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_aircle_col);
            holder.getView(R.id.ll_delete).setVisibility(View.VISIBLE);
            holder.<TextView>getView(R.id.status).setVisibility(View.GONE);
            holder.<LinearLayout>getView(R.id.linear_operate).setVisibility(View.GONE);
        }else {
            holder.<LinearLayout>getView(R.id.linear_operate).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_delete).setVisibility(View.GONE);
            holder.setText(R.id.name,bean.getEquipment().getName());
            // Keywords are tested in this fixed order and the first substring match wins. A name
            // containing both the washing-machine and TV keywords gets the washing-machine icon.
            // Names matching no keyword fall back to the socket icon.
            if(bean.getEquipment().getName().contains("洗衣机")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_wasmac_col);
            }else if(bean.getEquipment().getName().contains("微波炉")) {
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_microwave_col);
            } else if(bean.getEquipment().getName().contains("投影仪")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_projection_col);
            }else if(bean.getEquipment().getName().contains("水壶")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_kettle_col);
            }else if(bean.getEquipment().getName().contains("摄像头")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_camera_col);
            }else if(bean.getEquipment().getName().contains("热水器")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_heater_col);
            }else if(bean.getEquipment().getName().contains("路由器")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_router_col);
            }else if(bean.getEquipment().getName().contains("空调")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_aircond_col);
            }else if(bean.getEquipment().getName().contains("净化器")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_aircle_col);
            }else if(bean.getEquipment().getName().contains("风扇")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_fan_col);
            }else if(bean.getEquipment().getName().contains("加湿器")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_humidifie_col);
            }else if(bean.getEquipment().getName().contains("电脑")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_comp_col);
            }else if(bean.getEquipment().getName().contains("电饭煲")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_ricecooker_col);
            }else if(bean.getEquipment().getName().contains("电灯")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_light_col);
            }else if(bean.getEquipment().getName().contains("插座")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_socket_col);
            }else if(bean.getEquipment().getName().contains("电视")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_tv_col);
            }else if(bean.getEquipment().getName().contains("窗帘")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_curtain_col);
            }else if(bean.getEquipment().getName().contains("冰箱")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_fridge_col);
            }else if(bean.getEquipment().getName().contains("油烟机")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_ckhood_co);
            }else if(bean.getEquipment().getName().contains("音响")){
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_ckhood_co);
            }else {
                holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.bt_socket_col);
            }
            // Overrides the VISIBLE set at the top of this branch, so the operation bar shows only
            // for a chosen task.
            if (bean.isChoose()){
                holder.<LinearLayout>getView(R.id.linear_operate).setVisibility(View.VISIBLE);
            }else {
                holder.<LinearLayout>getView(R.id.linear_operate).setVisibility(View.GONE);
            }

            // State 1 shows the open label; every other value shows closed.
            if (bean.getState()==1){
                holder.setText(R.id.status,"打开");
            }else {
                holder.setText(R.id.status,"关闭");
            }
            holder.<TextView>getView(R.id.status).setVisibility(View.VISIBLE);

        }
        // An after value of 0 hides the delay row. Any other value, negative included, shows it
        // with the formatted time.
        if (bean.getAfter()==0){
            holder.<LinearLayout>getView(R.id.linear_spaces).setVisibility(View.GONE);
        }else {
            holder.<LinearLayout>getView(R.id.linear_spaces).setVisibility(View.VISIBLE);
            holder.setText(R.id.time_space, CommonUtils.formatSeconds(bean.getAfter()));
        }

    }

}
