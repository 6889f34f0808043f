/*
 * Pairs a key's Chinese name, kn, with its name, src; both default to empty strings.
 */
package com.smarthome.com.app.bean;

public class ProjectorBean {


    /**
     * kn : string
     * src : string
     */

    //键的中文名
    private String kn = "";
    //键的名字
    private String src = "";

    public String getKn() {
        return kn;
    }

    public String getSrc() {
        return src;
    }

    public void setKn(String kn) {
        this.kn = kn;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
