/*
 * Pairs an MQTT topic with its text payload; both fields start null and are filled only by the
 * setters, so a message built without them reports null for each.
 */
package com.smarthome.com.app.bean;

/**
 * A message received over MQTT: its topic and its payload as text.
 */
public class MQTTMessage {
    private String topic;
    private String message;

    public String getTopic() {
        return topic;
    }

    public String getMessage() {
        return message;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
