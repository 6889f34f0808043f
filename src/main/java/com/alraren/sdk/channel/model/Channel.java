/*
 * Holds one channel record as the JSON parser fills it. Every field carries @Expose, so the parser
 * built with excludeFieldsWithoutExposeAnnotation reads and writes all of them.
 */
package com.alraren.sdk.channel.model;

import com.google.gson.annotations.Expose;

public class Channel {
    @Expose
    private int id;
    @Expose
    private String icon;
    @Expose
    private String name;
    @Expose
    private int epgid;
    @Expose
    private int pid;
    @Expose
    private int rcn;
    @Expose
    private String cpt;
    /**
     * cpd is an int while cpt and cpn are strings; a JSON value that cannot be read as a number
     * here makes Gson throw JsonSyntaxException during parsing.
     */
    @Expose
    private int cpd;
    @Expose
    private String cpn;
    @Expose
    private String npt;
    @Expose
    private String npn;
    @Expose
    private String tid;
    @Expose
    private String sid;
    @Expose
    private int cid;
    @Expose
    private boolean hd;
    @Expose
    private Picture pic;
    @Expose
    private int t;
    @Expose
    private int pay;

    /**
     * The accessors below only read or replace single fields with no checks, so a setter can store
     * null or any int.
     */
    public int getCid() {
        return cid;
    }

    public int getCpd() {
        return cpd;
    }

    public String getCpn() {
        return cpn;
    }

    public String getCpt() {
        return cpt;
    }

    public int getEpgid() {
        return epgid;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNpn() {
        return npn;
    }

    public String getNpt() {
        return npt;
    }

    public int getPay() {
        return pay;
    }

    public Picture getPic() {
        return pic;
    }

    public int getPid() {
        return pid;
    }

    public int getRcn() {
        return rcn;
    }

    public String getSid() {
        return sid;
    }

    public int getT() {
        return t;
    }

    public String getTid() {
        return tid;
    }

    public boolean isHd() {
        return hd;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCpd(int cpd) {
        this.cpd = cpd;
    }

    public void setCpn(String cpn) {
        this.cpn = cpn;
    }

    public void setCpt(String cpt) {
        this.cpt = cpt;
    }

    public void setEpgid(int epgid) {
        this.epgid = epgid;
    }

    public void setHd(boolean hd) {
        this.hd = hd;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNpn(String npn) {
        this.npn = npn;
    }

    public void setNpt(String npt) {
        this.npt = npt;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setPic(Picture pic) {
        this.pic = pic;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRcn(int rcn) {
        this.rcn = rcn;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * toString lists every field in declaration order and prints pic through Picture.toString, or
     * "null" when it is absent; strings are wrapped in single quotes, while numbers and hd appear
     * bare.
     */
    @Override
    public String toString() {
        return "Channel{" +
                "id=" + id +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", epgid=" + epgid +
                ", pid=" + pid +
                ", rcn=" + rcn +
                ", cpt='" + cpt + '\'' +
                ", cpd=" + cpd +
                ", cpn='" + cpn + '\'' +
                ", npt='" + npt + '\'' +
                ", npn='" + npn + '\'' +
                ", tid='" + tid + '\'' +
                ", sid='" + sid + '\'' +
                ", cid=" + cid +
                ", hd=" + hd +
                ", pic=" + pic +
                ", t=" + t +
                ", pay=" + pay +
                '}';
    }
}
