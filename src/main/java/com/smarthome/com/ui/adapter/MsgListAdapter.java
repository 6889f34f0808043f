/*
 * Binds a mixed list of messages to rows, choosing each row's layout from the item's type number.
 * Types 2 and 3 share the plain message layout and type 1 uses the comment layout. The library
 * calls convert for every row, which hands off to bindMsg to fill in the time, the content and,
 * for type 1 only, a title.
 */
package com.smarthome.com.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.MsgMultBean;
import com.smarthome.com.util.CommonUtils;

import java.util.List;

public class MsgListAdapter extends BaseMultiItemQuickAdapter<MsgMultBean, BaseViewHolder> {

    public MsgListAdapter(List<MsgMultBean> data) {
        super(data);
        // Each type the beans can report needs a layout registered here; 2 and 3 deliberately
        // point at the same one.
        addItemType(2, R.layout.item_msg_list);
        addItemType(3, R.layout.item_msg_list);
        addItemType(1, R.layout.item_msg_comment);
    }

    protected void bindMsg(BaseViewHolder holder, MsgMultBean parameter) {
        switch (holder.getItemViewType()) {
            case 2:
                // Creation time is formatted to minute precision with the shared pattern, the same
                // for all three types.
                holder.setText(R.id.time, CommonUtils.formatTimestamp(parameter.getBean().getCreate_time(), "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.content, parameter.getBean().getContent());
                break;
            case 3:
                holder.setText(R.id.time, CommonUtils.formatTimestamp(parameter.getBean().getCreate_time(), "yyyy-MM-dd HH:mm"));
                 holder.setText(R.id.content,  parameter.getBean().getContent());
                break;
            case 1:
                holder.setText(R.id.time, CommonUtils.formatTimestamp(parameter.getBean().getCreate_time(), "yyyy-MM-dd HH:mm"));
                 holder.setText(R.id.content, parameter.getBean().getContent());
                 // Only the comment layout has a title view, so only type 1 sets it.
                 holder.setText(R.id.tittle, parameter.getBean().getTitle());
                break;
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgMultBean item) {
        bindMsg(helper,item);
    }
}
