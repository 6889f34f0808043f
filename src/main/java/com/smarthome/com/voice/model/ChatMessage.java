/*
 * Wraps one RawMessage for the chat list without copying or changing it; rows reach the stored
 * fields through getMessage.
 */
package com.smarthome.com.voice.model;

/**
 * A stored message as one row of the chat list.
 */
public class ChatMessage {

    private final RawMessage message;

    public ChatMessage(RawMessage message) {
        this.message = message;
    }

    public RawMessage getMessage() {
        return message;
    }
}
