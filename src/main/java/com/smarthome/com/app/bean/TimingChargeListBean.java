/*
 * Mutable holder for one entry of string and int values with no behaviour beyond its accessors.
 * String fields default to "" and int fields to 0, so an unset entry reads as empty strings and
 * zeros.
 */
package com.smarthome.com.app.bean;

public class TimingChargeListBean {

    private String id = "";
    private String sta = "";
    /**
     * time, loop, state and is_charge are plain ints with Java's default of 0, so a stored 0
     * cannot be told apart from a value that was never set.
     */
    private int time;
    private int loop;
    private String start = "";
    private String end = "";
    private int state;
    private String wkocc = "";
    private int is_charge;

    public String getEnd() {
        return end;
    }

    public String getId() {
        return id;
    }
    public int getIs_charge() {
        return is_charge;
    }

    public int getLoop() {
        return loop;
    }

    public String getSta() {
        return sta;
    }

    public String getStart() {
        return start;
    }

    public int getState() {
        return state;
    }

    public int getTime() {
        return time;
    }

    public String getWkocc() {
        return wkocc;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_charge(int is_charge) {
        this.is_charge = is_charge;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setWkocc(String wkocc) {
        this.wkocc = wkocc;
    }
}
