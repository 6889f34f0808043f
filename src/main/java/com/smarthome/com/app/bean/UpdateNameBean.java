/*
 * Pairs an int img, which is 0 until set, with a string str that starts as "" instead of null.
 */
package com.smarthome.com.app.bean;

public class UpdateNameBean {
    private int img ;
    private String str = "";

    public int getImg() {
        return img;
    }

    public String getStr() {
        return str;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
