/*
 * Binds each entry of an AddUseModeBean list to an item_add_use_mode row. The library calls
 * convert for every row it shows, and convert hands the work to bindUseMode. The row icon comes
 * from the first device keyword found in the entry's name. The status text comes from the state
 * field, and the interval row is shown or hidden by the time field. Taps on the operation buttons
 * and on the status view reach the adapter's item-child click listener, so the screen that owns
 * the list handles them.
 */
package com.smarthome.com.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.AddUseModeBean;
import com.smarthome.com.util.CommonUtils;

import java.util.List;

/**
 * Items live in the list passed to the constructor, which the base adapter holds and renders in
 * order.
 */
public class AddUseModeAdapter extends BaseQuickAdapter<AddUseModeBean, BaseViewHolder> {

    public AddUseModeAdapter(List<AddUseModeBean> data) {
        super(R.layout.item_add_use_mode, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddUseModeBean item) {
        // Kept as a separate protected method so a subclass can change or extend the row binding
        // without overriding convert.
        bindUseMode(helper, item);
    }

    /**
     * Rows are recycled, so every view this method touches gets a value in each branch; otherwise
     * a row would keep the icon or visibility of the item it showed before.
     */
    protected void bindUseMode(BaseViewHolder holder, AddUseModeBean data) {
        ((LinearLayout) holder.getView(R.id.linear_operate)).setVisibility(View.VISIBLE);
        // Registering these child ids makes the base adapter route their taps to its
        // OnItemChildClickListener, with the row position.
        holder.addOnClickListener(R.id.linear_delete);
        holder.addOnClickListener(R.id.linear_insert);
        holder.addOnClickListener(R.id.linear_change);
        holder.addOnClickListener(R.id.linear_space);
        holder.addOnClickListener(R.id.status);
        // The name must be non-null: it is used as text here and then tested with contains, which
        // would throw NullPointerException on null.
        holder.setText(R.id.name, data.getName());
        // The first keyword found in the name wins, so branch order matters. A name containing
        // both 电脑 and 电视 gets the 电脑 icon, because that branch is tested first. A name with no
        // keyword falls through to the final else.
        if (data.getName().contains("洗衣机")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_wasmac_col);

        } else if (data.getName().contains("微波炉")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_microwave_col);

        } else if (data.getName().contains("投影仪")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_projection_col);

        } else if (data.getName().contains("水壶")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_kettle_col);

        } else if (data.getName().contains("摄像头")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_camera_col);

        } else if (data.getName().contains("热水器")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_heater_col);

        } else if (data.getName().contains("路由器")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_router_col);

        } else if (data.getName().contains("空调")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_aircond_col);
        } else if (data.getName().contains("净化器")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_aircle_col);

        } else if (data.getName().contains("风扇")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_fan_col);
        } else if (data.getName().contains("加湿器")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_humidifie_col);

        } else if (data.getName().contains("电脑")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_comp_col);
        } else if (data.getName().contains("电饭煲")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_ricecooker_col);
        } else if (data.getName().contains("电灯")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_light_col);
        } else if (data.getName().contains("插座")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_socket_col);
        } else if (data.getName().contains("电视")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_tv_col);
        } else if (data.getName().contains("窗帘")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_curtain_col);
        } else if (data.getName().contains("冰箱")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_fridge_col);
        } else if (data.getName().contains("油烟机")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_ckhood_co);
        } else if (data.getName().contains("音响")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_ckhood_co);
        } else {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_socket_col);
        }
        // Only a state of exactly 1 shows the 打开 text. Zero, negative or any other value shows 关闭.
        if (data.getState() == 1) {
            holder.setText(R.id.status, "打开");
        } else {
            holder.setText(R.id.status, "关闭");
        }
        // A time of 0 hides the whole interval row. Any other value, negative included, shows it.
        if (data.getTime() == 0) {
            ((LinearLayout) holder.getView(R.id.linear_spaces)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) holder.getView(R.id.linear_spaces)).setVisibility(View.VISIBLE);
            // The raw time value is passed to CommonUtils.formatSeconds, and the text it returns
            // is shown as is.
            holder.setText(R.id.time_space, CommonUtils.formatSeconds(data.getTime()));
        }
    }
}
