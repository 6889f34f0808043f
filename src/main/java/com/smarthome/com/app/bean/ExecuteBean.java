/*
 * Serializable holder for when a scene runs: a start time, the sensor trigger edge and the weekday
 * code. Being Serializable lets it travel in an Intent or Bundle.
 */
package com.smarthome.com.app.bean;

import java.io.Serializable;

public class ExecuteBean implements Serializable {

    /**
     * start_time : string
     * trigger : 0
     * wkocc : string
     */
    //立即执行的时间
    private String start_time = "";
    //传感器触发方式，0为下降沿，1为上升沿
    private int trigger;
    //涉及到每周几的编码
    private String wkocc = "";

    public String getStart_time() {
        return start_time;
    }

    /**
     * Returns 0 unless set, which the field comment defines as the falling edge.
     */
    public int getTrigger() {
        return trigger;
    }

    public String getWkocc() {
        return wkocc;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTrigger(int trigger) {
        this.trigger = trigger;
    }

    public void setWkocc(String wkocc) {
        this.wkocc = wkocc;
    }
}
