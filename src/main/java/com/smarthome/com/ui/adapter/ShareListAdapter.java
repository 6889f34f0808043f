/*
 * Lists the users a device is shared with, showing each user's nickname and mobile number. convert
 * delegates to bindShare, and taps on the more area go to the adapter's child-click listener for
 * the hosting screen to handle.
 */
package com.smarthome.com.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.ShareListBean;

import java.util.List;

public class ShareListAdapter extends BaseQuickAdapter<ShareListBean, BaseViewHolder> {

    public ShareListAdapter(List<ShareListBean> data) {
        super(R.layout.item_share_list, data);
    }

    protected void bindShare(BaseViewHolder holder, ShareListBean bean) {
        holder.setText(R.id.tc_name, bean.getUser().getNick_name());
        holder.setText(R.id.tv_phone,bean.getUser().getMobile());
        holder.addOnClickListener(R.id.rel_more);

    }
    @Override
    protected void convert(BaseViewHolder helper, ShareListBean item) {
        bindShare(helper,item);
    }
}
