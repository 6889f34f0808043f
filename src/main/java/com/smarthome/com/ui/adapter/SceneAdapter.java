/*
 * Lists scenes for selection. Each row shows the scene name, a choose mark and a delete icon, with
 * the mark and the icon toggled by two separate bean flags. convert delegates to bindScene, and
 * taps on the delete icon go to the adapter's child-click listener.
 */
package com.smarthome.com.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.SceneListBean;

import java.util.List;

public class SceneAdapter extends BaseQuickAdapter<SceneListBean, BaseViewHolder> {

    public SceneAdapter(List<SceneListBean> data) {
        super(R.layout.item_add_scene, data);
    }


    protected void bindScene(BaseViewHolder holder, SceneListBean bean) {
        if (bean.isSelect()) {
            ((ImageView) holder.getView(R.id.img_choose)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) holder.getView(R.id.img_choose)).setVisibility(View.GONE);
        }
        // Delete visibility follows isSelectGroup rather than isSelect, so a row can show the
        // mark, the delete icon, both or neither.
        if (bean.isSelectGroup()) {
            ((ImageView) holder.getView(R.id.img_delete)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) holder.getView(R.id.img_delete)).setVisibility(View.GONE);
        }
        holder.setText(R.id.iv, bean.getName());
        // Registered on every bind, although the icon can only be tapped while it is visible.
        holder.addOnClickListener(R.id.img_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneListBean item) {
        bindScene(helper, item);
    }

}
