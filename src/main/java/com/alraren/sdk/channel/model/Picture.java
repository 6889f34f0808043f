/*
 * Holds the nested pic object of Channel and Detail: an int tag and an icon string, both read by
 * the parser from same-named JSON keys, with tag defaulting to 0 and icon to null when missing.
 */
package com.alraren.sdk.channel.model;

import com.google.gson.annotations.Expose;

public class Picture {
    @Expose
    private int tag;
    @Expose
    private String icon;

    public String getIcon() {
        return icon;
    }

    public int getTag() {
        return tag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "Picture{" +
                "tag=" + tag +
                ", icon='" + icon + '\'' +
                '}';
    }
}
