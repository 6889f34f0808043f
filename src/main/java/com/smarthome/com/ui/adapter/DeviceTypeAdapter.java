/*
 * Lists DeviceType entries as item_device_type tiles with an icon and a name. bindDeviceType
 * chooses the icon by comparing the type's name with a fixed set of exact names.
 */
package com.smarthome.com.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alraren.sdk.ir.model.DeviceType;
import com.smarthome.com.R;

import java.util.List;

public class DeviceTypeAdapter extends BaseQuickAdapter<DeviceType, BaseViewHolder> {

    public DeviceTypeAdapter(List<DeviceType> data) {
        super(R.layout.item_device_type, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceType item) {
        bindDeviceType(helper, item);
    }

    /**
     * Matching uses equals, so a name needs to match exactly, character for character. A name that
     * only contains a listed name, or has extra spaces, gets no icon. Two names, 电视机顶盒 and 互联网机顶盒,
     * share ic_dev_2.
     */
    protected void bindDeviceType(BaseViewHolder holder, DeviceType data) {
        if (data.getName().equals("电视机顶盒")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_2);
        } else if (data.getName().equals("电视机")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_3);
        } else if (data.getName().equals("DVD播放机")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_1);
        } else if (data.getName().equals("投影仪")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_10);
        } else if (data.getName().equals("风扇")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_4);
        } else if (data.getName().equals("空调")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_7);
        } else if (data.getName().equals("智能灯泡")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_14);
        } else if (data.getName().equals("互联网机顶盒")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_2);
        } else if (data.getName().equals("扫地机")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_9);
        } else if (data.getName().equals("音响")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_13);
        } else if (data.getName().equals("照相机")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_12);
        } else if (data.getName().equals("空气净化器")) {
            ((ImageView) holder.getView(R.id.device_tpye_img)).setImageResource(R.drawable.ic_dev_6);
        }
        // The name is set after the icon chain, so every tile shows its name even when no icon
        // branch matched. For an unmatched name the image view is left as it was and receives no
        // new image.
        holder.setText(R.id.device_tpye_name, data.getName());
    }
}
