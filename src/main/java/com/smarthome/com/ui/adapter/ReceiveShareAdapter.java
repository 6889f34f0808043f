/*
 * Renders received device shares. Each row shows the shared equipment's name with a matching icon,
 * the sharer's nickname, and a status area that either offers accept and refuse buttons or shows a
 * fixed status label. The library calls convert for each row, which delegates to bindReceiveShare.
 * Taps on the accept and refuse views are registered as child clicks, so the hosting screen
 * decides what they do.
 */
package com.smarthome.com.ui.adapter;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.ReceiveShareBean;

import java.util.List;

public class ReceiveShareAdapter extends BaseQuickAdapter<ReceiveShareBean, BaseViewHolder> {

    public ReceiveShareAdapter(List<ReceiveShareBean> data) {
        super(R.layout.item_receive_share, data);
    }

    protected void bindReceiveShare(BaseViewHolder holder, ReceiveShareBean bean) {
        // Name and icon are only touched when equipment is present; with no equipment, they are
        // left as the layout or an earlier binding set them.
        if (bean.getEquipment() != null) {
            holder.setText(R.id.tc_name, bean.getEquipment().getName());

            // The icon is chosen by an exact match on the equipment's Chinese display name, for
            // example the washing-machine name maps to the washing-machine drawable. Any name not
            // in the chain, including a near-miss spelling, falls through to the sound icon at the
            // end. A new device type needs its own name and drawable pair added here.
            if (bean.getEquipment().getName().equals("洗衣机")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_wasmac_col);
            } else if (bean.getEquipment().getName().equals("微波炉")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_microwave_col);
            } else if (bean.getEquipment().getName().equals("投影仪")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_projection_col);
            } else if (bean.getEquipment().getName().equals("水壶")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_kettle_col);
            } else if (bean.getEquipment().getName().equals("摄像头")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_camera_col);
            } else if (bean.getEquipment().getName().equals("热水器")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_heater_col);
            } else if (bean.getEquipment().getName().equals("路由器")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_router_col);
            } else if (bean.getEquipment().getName().equals("空调")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_aircond_col);
            } else if (bean.getEquipment().getName().equals("净化器")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_aircle_col);
            } else if (bean.getEquipment().getName().equals("风扇")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_fan_col);
            } else if (bean.getEquipment().getName().equals("加湿器")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_humidifie_col);
            } else if (bean.getEquipment().getName().equals("电脑")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_comp_col);
            } else if (bean.getEquipment().getName().equals("电饭煲")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_ricecooker_col);
            } else if (bean.getEquipment().getName().equals("电灯")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_light_col);
            } else if (bean.getEquipment().getName().equals("插座")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_socket_col);
            } else if (bean.getEquipment().getName().equals("电视")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_tv_col);
            } else if (bean.getEquipment().getName().equals("窗帘")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_curtain_col);
            } else if (bean.getEquipment().getName().equals("冰箱")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_fridge_col);
            } else if (bean.getEquipment().getName().equals("油烟机")) {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_ckhood_co);
            } else {
                ((FloatingActionButton) holder.getView(R.id.fab)).setImageResource(R.drawable.bt_sound_col);
            }
        }
        // The nickname comes from the from_user object; when that object is absent, the literal
        // text null is shown instead.
        if (bean.getFrom_user() != null) {
            holder.setText(R.id.share_name, bean.getFrom_user().getNick_name());
        }else{
            holder.setText(R.id.share_name,"null");
        }

        // Status 0 is the only pending state: it colors the name with the primary color, uses the
        // on background and shows accept and refuse. Statuses 1, 2 and 3 hide both buttons, show
        // the status label and use the off background. They differ only in the label text:
        // accepted, refused, and share removed.
        if (bean.getStatus() == 1) {
            // Each branch sets the name color, the background and the visibility of all three
            // status views, so a recycled row does not keep another item's buttons.
            holder.setTextColor(R.id.tc_name, mContext.getResources().getColor(R.color.black));
            ((TextView) holder.getView(R.id.tc_receive)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tc_refuse)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tc_al_status)).setVisibility(View.VISIBLE);
            holder.setText(R.id.tc_al_status, "已接受");
            ((LinearLayout) holder.getView(R.id.half_ruond_color)).setBackgroundResource(R.drawable.half_round_off);
        }else if (bean.getStatus() == 0){
            holder.setTextColor(R.id.tc_name, mContext.getResources().getColor(R.color.colorPrimary));
            ((LinearLayout) holder.getView(R.id.half_ruond_color)).setBackgroundResource(R.drawable.half_round_on);
            ((TextView) holder.getView(R.id.tc_receive)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tc_refuse)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tc_al_status)).setVisibility(View.GONE);

        }else if (bean.getStatus() == 2){
            holder.setTextColor(R.id.tc_name, mContext.getResources().getColor(R.color.black));
            ((TextView) holder.getView(R.id.tc_receive)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tc_refuse)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tc_al_status)).setVisibility(View.VISIBLE);
            holder.setText(R.id.tc_al_status, "已拒绝");
            ((LinearLayout) holder.getView(R.id.half_ruond_color)).setBackgroundResource(R.drawable.half_round_off);
        }else if (bean.getStatus() == 3){
            holder.setTextColor(R.id.tc_name, mContext.getResources().getColor(R.color.black));
            ((TextView) holder.getView(R.id.tc_receive)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tc_refuse)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tc_al_status)).setVisibility(View.VISIBLE);
            holder.setText(R.id.tc_al_status, "已解除分享");
            ((LinearLayout) holder.getView(R.id.half_ruond_color)).setBackgroundResource(R.drawable.half_round_off);
        }
        // Registered on every bind whatever the status, but the buttons can only be tapped while
        // visible, which happens only for status 0. The hosting screen receives these taps through
        // the adapter's child-click listener with the row position.
        holder.addOnClickListener(R.id.tc_receive);
        holder.addOnClickListener(R.id.tc_refuse);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveShareBean item) {
        bindReceiveShare(helper, item);
    }
}
