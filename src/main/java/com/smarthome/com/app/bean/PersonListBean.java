/*
 * Holds one person in a list: id, mobile and nickname as strings that start empty, and an isChoose
 * flag, false by default, read by isChoose and written by setChoose.
 */
package com.smarthome.com.app.bean;

public class PersonListBean {
    private String id = "";
    private String mobile = "";
    private String nick_name = "";
    private boolean isChoose = false;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean Choose) {
        isChoose = Choose;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
