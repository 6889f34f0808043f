/*
 * Renders the EquipmentListBean device list as item_home rows. For each row, bindDevice decides
 * from three bean flags what to show: whether the delete icon appears, whether the on/off switch
 * and offline label appear, and whether the device icon is the coloured or the gray version. The
 * coloured icon is picked from keywords in the name inside bindDevice. The gray icon comes from
 * setGrayIcon, which bindDevice calls for closed or offline devices and which matches the same
 * keywords in the same order. Taps on the delete icon and the switch go to the adapter's
 * item-child click listener.
 */
package com.smarthome.com.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.EquipmentListBean;

import java.util.List;

/**
 * The bean list passed to the constructor is the adapter's data and is rendered in list order.
 */
public class DeviceAdapter extends BaseQuickAdapter<EquipmentListBean, BaseViewHolder> {
    public DeviceAdapter(List<EquipmentListBean> data) {
        super(R.layout.item_home, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EquipmentListBean item) {
        bindDevice(helper, item);
    }

    /**
     * Each branch sets the visibility and image of every view it controls, because recycled rows
     * would otherwise keep the state of an earlier item.
     */
    protected void bindDevice(BaseViewHolder holder, EquipmentListBean data) {

        // The delete icon depends only on isEnableDelete, so the owning screen can switch every
        // row into delete mode by setting that flag on each bean and refreshing.
        if (data.isEnableDelete()) {
            ((ImageView) holder.getView(R.id.img_delete)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) holder.getView(R.id.img_delete)).setVisibility(View.GONE);
        }
        // Both ids are registered on every bind, even when the view is hidden. A hidden view gets
        // no taps, so a tap only arrives when the view is visible.
        holder.addOnClickListener(R.id.img_delete);
        holder.addOnClickListener(R.id.btn_swith);
        holder.setText(R.id.iv, data.getName());
        // Online rows show the switch, whose image reflects isOpen. Offline rows hide the switch,
        // show the offline label and always get the gray icon, whatever isOpen says.
        if (data.isOnline()) {
            ((ImageView) holder.getView(R.id.btn_swith)).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.btn_swith)).setImageResource(data.isOpen() ? R.drawable.swith_on : R.drawable.swith_off);
            // Only an online device that is open gets a coloured icon. Online but closed hides the
            // offline label and falls through to the gray icon.
            if (data.isOpen()) {
                ((TextView) holder.getView(R.id.tc_unline)).setVisibility(View.GONE);
                // Matching uses contains and stops at the first hit, so order decides ties. For
                // example, a name containing both 插座 and 电视 gets the socket icon, because 插座 is
                // tested earlier. Unmatched names get the socket icon.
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
                    ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_sound_col);

                } else {
                    ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_socket_col);

                }
            } else {
                ((TextView) holder.getView(R.id.tc_unline)).setVisibility(View.GONE);
                // Online but closed: the same keyword matching runs again inside setGrayIcon, with
                // the gray drawables.
                setGrayIcon(data.getName(), holder);
            }
        } else {
            ((ImageView) holder.getView(R.id.btn_swith)).setVisibility(View.GONE);

            ((TextView) holder.getView(R.id.tc_unline)).setVisibility(View.VISIBLE);
            // Offline: the gray icon comes from the name alone, and isOpen is not read on this
            // path.
            setGrayIcon(data.getName(), holder);

        }

    }

    /**
     * Public so other code can gray a row's icon directly. It only sets img_icon and leaves the
     * switch and labels as they are.
     */
    public void setGrayIcon(String name, BaseViewHolder holder) {

        // The keywords and their order match the coloured chain in bindDevice, so a given name
        // always maps to the same device in both colours. A null name throws NullPointerException
        // here.
        if (name.contains("洗衣机")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_wasmac_gray);

        } else if (name.contains("微波炉")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_microwave_gray);

        } else if (name.contains("投影仪")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_projection_gray);

        } else if (name.contains("水壶")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_kettle_gray);

        } else if (name.contains("摄像头")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_camera_gray);

        } else if (name.contains("热水器")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_heater_gray);

        } else if (name.contains("路由器")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_router_gray);

        } else if (name.contains("空调")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_aircond_gray);

        } else if (name.contains("净化器")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_aircle_gray);

        } else if (name.contains("风扇")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_fan_gray);

        } else if (name.contains("加湿器")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_humidifie_gray);

        } else if (name.contains("电脑")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_comp_gray);

        } else if (name.contains("电饭煲")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_ricecooker_gray);

        } else if (name.contains("电灯")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_light_gray);

        } else if (name.contains("插座")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_socket_gray);

        } else if (name.contains("电视")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_tv_gray);

        } else if (name.contains("窗帘")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_curtain_gray);

        } else if (name.contains("冰箱")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_fridge_gray);

        } else if (name.contains("油烟机")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_ckhood_gray);

        } else if (name.contains("音响")) {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_sound_gray);

        } else {
            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.bt_socket_gray);

        }
    }

}
