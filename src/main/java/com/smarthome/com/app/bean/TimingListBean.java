/*
 * Mutable holder for one timed entry that carries every field of TimingDetailsBean plus is_charge
 * and an isSelect flag. Strings default to "", ints to 0 and the flag to false.
 */
package com.smarthome.com.app.bean;

public class TimingListBean {

    private String id = "";
    private String sta = "";
    private int time;
    private int loop;
    private String start = "";
    private String end = "";
    private int state;
    private String wkocc = "";
    private String tasknoc = "";
    private int is_charge;
    /**
     * isSelect is the only boolean here. Its getter is isSelect() and its setter is setSelect(),
     * so tooling that derives property names from accessors sees a property called select, not
     * isSelect.
     */
    private boolean isSelect = false;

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

    public String getTasknoc() {
        return tasknoc;
    }

    public int getTime() {
        return time;
    }

    public String getWkocc() {
        return wkocc;
    }

    public boolean isSelect() {
        return isSelect;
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

    public void setSelect(boolean select) {
        isSelect = select;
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
