/*
 * Mutable holder for one timed entry: six string fields default to "" and three int fields default
 * to 0. Each field is read and written only through its own getter and setter.
 */
package com.smarthome.com.app.bean;

public class TimingDetailsBean {

    private String id = "";
    private String sta = "";
    /**
     * These ints have no initializer and read 0 until set, so to a caller a zero value and an
     * unset one look the same.
     */
    private int time;
    private int loop;
    private String start = "";
    private String end = "";
    private int state;
    private String wkocc = "";
    /**
     * tasknoc is the one string here that TimingChargeListBean lacks, while that class's is_charge
     * is absent from this one.
     */
    private String tasknoc = "";

    public String getEnd() {
        return end;
    }

    public String getId() {
        return id;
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

    public String getTasknoc() {
        return tasknoc;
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

    public void setTasknoc(String tasknoc) {
        this.tasknoc = tasknoc;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setWkocc(String wkocc) {
        this.wkocc = wkocc;
    }
}
