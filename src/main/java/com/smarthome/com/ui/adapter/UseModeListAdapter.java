/*
 * Binds scene entries into rows, showing a check image on selected ones and writing the name into
 * the iv view.
 */
package com.smarthome.com.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.SceneListBean;

public class UseModeListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items arrive untyped because the adapter extends the raw BaseQuickAdapter. Anything that
        // is not a SceneListBean fails this cast.
        bindSceneItem(helper, (SceneListBean) item);
    }

    protected void bindSceneItem(BaseViewHolder holder, SceneListBean bean) {
        if (bean.isSelect()){
            holder.<ImageView>getView(R.id.img_choose).setVisibility(View.VISIBLE);
        }else {
            holder.<ImageView>getView(R.id.img_choose).setVisibility(View.GONE);
        }
        holder.setText(R.id.iv,bean.getName());
    }

    protected UseModeListAdapter() {
        super((int) 0);
    }
}
