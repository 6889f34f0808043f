/*
 * Holds one entry of the list returned by getEPGByCIdAndDate, filled by the parser from JSON keys
 * equal to the field names; every field is @Expose, so all of them are read.
 */
package com.alraren.sdk.channel.model;

import com.google.gson.annotations.Expose;

public class EPG {
    /**
     * pt is kept as raw text; no parsing into a time is done here.
     */
    @Expose
    private String pt;
    @Expose
    private int epgid;
    @Expose
    private int pid;
    @Expose
    private String name;
    /**
     * live is an int rather than a boolean, stored exactly as received and 0 when the key is
     * absent.
     */
    @Expose
    private int live;

    public int getEpgid() {
        return epgid;
    }

    public int getLive() {
        return live;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public String getPt() {
        return pt;
    }

    public void setEpgid(int epgid) {
        this.epgid = epgid;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    @Override
    public String toString() {
        return "EPG{" +
                "pt='" + pt + '\'' +
                ", epgid=" + epgid +
                ", pid=" + pid +
                ", name='" + name + '\'' +
                ", live=" + live +
                '}';
    }
}
