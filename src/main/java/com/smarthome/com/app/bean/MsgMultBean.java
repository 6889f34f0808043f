package com.smarthome.com.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Wraps a MsgBean for a multi-type list adapter: getItemType returns the type fixed in the
 * constructor (1, 2 or 3 per the constants), and the adapter uses it to pick a layout for each
 * row. bean stays null until setBean is called.
 */
public class MsgMultBean implements MultiItemEntity {
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_DEFAULT = 3;
    private int itemType;

    private MsgBean bean;

    public MsgMultBean(int itemType) {
        this.itemType = itemType;
    }

    public MsgBean getBean() {
        return bean;
    }

    public void setBean(MsgBean bean) {
        this.bean = bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
