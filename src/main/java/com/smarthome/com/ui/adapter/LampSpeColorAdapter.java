/*
 * Draws one coloured circle per ProjectorBean in an item_lamp_spe_color row. The colour comes from
 * the bean's kn string, and the alpha is a fixed value.
 */
package com.smarthome.com.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smarthome.com.R;
import com.smarthome.com.app.bean.ProjectorBean;
import com.smarthome.com.ui.view.CircleRelativeLayout;
import com.smarthome.com.util.CommonUtils;

import java.util.List;

public class LampSpeColorAdapter extends BaseQuickAdapter<ProjectorBean, BaseViewHolder> {

    public LampSpeColorAdapter(List<ProjectorBean> data) {
        super(R.layout.item_lamp_spe_color, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProjectorBean item) {

        bindLampColor(helper, item);


    }

    /**
     * The string is "#" followed by the result of CommonUtils.dropFirstTwoChars(kn).
     * Color.parseColor throws IllegalArgumentException unless that string is a colour it accepts,
     * such as #RRGGBB or #AARRGGBB.
     */
    protected void bindLampColor(BaseViewHolder holder, ProjectorBean data) {
        ((CircleRelativeLayout) holder.getView(R.id.rel_circle)).setColor(Color.parseColor("#" + CommonUtils.dropFirstTwoChars(data.getKn())));
        ((CircleRelativeLayout) holder.getView(R.id.rel_circle)).setAlhpa(160);

    }


}
