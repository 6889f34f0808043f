/*
 * Data holder for one delayed or looped switch action: the switch id, its address, start and end
 * times, on/off order, loop flag, completion state, a time value and an update stamp in seconds.
 * Strings start empty and numbers start at 0, so an unset order reads as 0, which the field
 * comment defines as off.
 */
package com.smarthome.com.app.bean;

public class DelayDetailsBean {

    /**
     * end : string
     * id : string
     * loop : 0
     * order : 0
     * sta : string
     * start : string
     * state : 0
     * time : 0
     * update_time : 0
     */

    //结束时间
    private String end = "";
    //开关id
    private String id = "";
    //循环位
    private int loop;
    //顺序(开为1，关为0)
    private int order;
    //地址
    private String sta = "";
    //开始时间
    private String start = "";
    //完成状态
    private int state;
    //nS，如果是循环位则需要填时间
    private long time;
    //秒级时间戳
    private long update_time;


    public String getEnd() {
        return end;
    }

    public String getId() {
        return id;
    }

    public int getLoop() {
        return loop;
    }

    public int getOrder() {
        return order;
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

    public long getTime() {
        return time;
    }

    /**
     * Seconds, not milliseconds: multiply by 1000 before comparing it with
     * System.currentTimeMillis(); for example, 60 s is 60,000 ms.
     */
    public long getUpdate_time() {
        return update_time;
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

    public void setOrder(int order) {
        this.order = order;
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

    public void setTime(long time) {
        this.time = time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
