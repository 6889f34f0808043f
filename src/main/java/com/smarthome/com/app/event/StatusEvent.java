/*
 * Carries up to three status texts in one event type, so a receiver must check each getter for
 * null and update only the label whose text is set.
 */
package com.smarthome.com.app.event;

/**
 * Labels for the device details page: each sending screen fills its own one, the others stay null.
 */
public class StatusEvent {
    private String chargeState;
    private String delayStatus;
    private String timingStatus;

    public String getChargeState() {
        return chargeState;
    }

    public void setChargeState(String chargeState) {
        this.chargeState = chargeState;
    }

    public String getDelayStatus() {
        return delayStatus;
    }

    public void setDelayStatus(String delayStatus) {
        this.delayStatus = delayStatus;
    }

    public String getTimingStatus() {
        return timingStatus;
    }

    public void setTimingStatus(String timingStatus) {
        this.timingStatus = timingStatus;
    }
}
