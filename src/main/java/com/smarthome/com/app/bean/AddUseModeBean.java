/*
 * Holds the fields of a new scene mode: its name, the sta state string, the trigger mode and a
 * time for the debug state. state defaults to 1, and the other fields start empty or at 0.
 */
package com.smarthome.com.app.bean;

public class AddUseModeBean {
    /**
     * name : string
     * sta : string
     * state : 1
     * time : 0
     */
    //场景的名字
    private String name = "";
    //场景状态的字符串
    private String sta = "";
    //本情景的触发方式
    private int state = 1;
    //状态为调试时的时间
    private int time = 0;

    public String getName() {
        return name;
    }

    public String getSta() {
        return sta;
    }

    public int getState() {
        return state;
    }

    public int getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
