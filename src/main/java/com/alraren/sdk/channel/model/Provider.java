/*
 * Holds one provider entry returned by getListProvidersByCityName; the parser fills pid, p and
 * cname from JSON keys of the same names.
 */
package com.alraren.sdk.channel.model;

import com.google.gson.annotations.Expose;

public class Provider {
    /**
     * pid is an int and stays 0 when the key is absent, while p and cname stay null.
     */
    @Expose
    private int pid;
    @Expose
    private String p;
    @Expose
    private String cname;

    public String getCname() {
        return cname;
    }

    public String getP() {
        return p;
    }

    public int getPid() {
        return pid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "Provider{" +
                "pid=" + pid +
                ", p='" + p + '\'' +
                ", cname='" + cname + '\'' +
                '}';
    }
}
