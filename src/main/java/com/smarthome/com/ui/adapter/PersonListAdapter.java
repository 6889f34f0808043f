package com.smarthome.com.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.PersonListBean;

public class PersonListAdapter extends BaseQuickAdapter<PersonListBean, BaseViewHolder> {

    /**
     * The choose mark follows isChoose and is set both ways because rows are recycled.
     */
    protected void bindPerson(BaseViewHolder holder, PersonListBean bean) {
       if (bean.isChoose()){
           ((ImageView) holder.getView(R.id.img_choose)).setVisibility(View.VISIBLE);
       }else{
           ((ImageView) holder.getView(R.id.img_choose)).setVisibility(View.GONE);
       }
        holder.setText(R.id.tc_name, bean.getNick_name());

    }
    @Override
    protected void convert(BaseViewHolder helper, PersonListBean item) {
        bindPerson(helper,item);
    }

    /**
     * Rows use the one-key share row (name and choose mark) and start with no data list. Being
     * protected, it can only be created by subclasses or same-package code.
     */
    protected PersonListAdapter() {
        super(R.layout.item_one_key_share);
    }
}
