/*
 * Carries a vcode and a mobile value together, both as strings that start empty rather than null.
 */
package com.smarthome.com.app.bean;

public class VerifiCodeBean {
    private String vcode = "";
    private String mobile = "";

    public String getMobile() {
        return mobile;
    }

    public String getVcode() {
        return vcode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
