/*
 * Renders a list of use modes, where each row shows the mode name, a manual or automatic trigger
 * label, and a delete icon while the item is marked chosen. The activation flag switches the name,
 * icon, label and switch between active and inactive styling. Taps on the delete icon and the
 * switch are reported through BaseQuickAdapter's child-click listener rather than handled here.
 */
package com.smarthome.com.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.UseModeListBean;

import java.util.List;

/**
 * Binds one row of item_use_mode per UseModeListBean.
 */
public class UseModeAdapter extends BaseQuickAdapter<UseModeListBean, BaseViewHolder> {
    public UseModeAdapter(List<UseModeListBean> data) {
        super(R.layout.item_use_mode,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseModeListBean item) {
        bindUseModeItem(helper, (UseModeListBean) item);
    }

    protected void bindUseModeItem(BaseViewHolder holder, UseModeListBean bean) {
        // Each attribute is set in both branches because BaseQuickAdapter reuses row views.
        if(bean.isChoose()){
            holder.getView(R.id.img_delect).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.img_delect).setVisibility(View.GONE);
        }
        // Trigger 1 gives the manual label; any other value, 0 included, gives the automatic one.
        if (bean.getTrigger()==1){
            holder.setText(R.id.tc_trigger,"手动");
        }else {
            holder.setText(R.id.tc_trigger,"自动");
        }
       final ImageView img_choos =  holder.getView(R.id.btn_swith);
        // Activation 1 applies the primary color, colored icon and switch-on image. Any other
        // value gives black text, grey icon and switch-off.
        if (bean.getIs_activate()==1){
            holder.<TextView>getView(R.id.name).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.sce_bt_in_col);
            holder.<TextView>getView(R.id.tc_trigger).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            img_choos.setImageResource(R.drawable.swith_on);
        }else {
            holder.<TextView>getView(R.id.name).setTextColor(mContext.getResources().getColor(R.color.black));
            holder.<ImageView>getView(R.id.img_icon).setImageResource(R.drawable.sce_bt_in_gray);
            holder.<TextView>getView(R.id.tc_trigger).setTextColor(mContext.getResources().getColor(R.color.text_black));
            img_choos.setImageResource(R.drawable.swith_off);
        }

        holder.addOnClickListener(R.id.img_delect);
        holder.addOnClickListener(R.id.btn_swith);
        holder.setText(R.id.name,bean.getName());
    }
}
