/*
 * Holds one connection state string; since it is posted sticky, the latest state also reaches
 * subscribers that register afterwards.
 */
package com.smarthome.com.app.event;

/**
 * Posted (sticky) by MQTTService: status is "connect" or "disconnect".
 */
public class ConnectionEvent {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
