/*
 * Holds one switch-history row as text, exactly as the server sends it; both fields start as empty
 * strings, so a missing field reads as "" rather than null.
 */
package com.smarthome.com.app.bean;

/**
 * One row of a device's switch history: create_time in epoch seconds, status "1" on / "0" off.
 */
public class EquipLogBean {
    private String create_time = "";
    private String status = "";

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
