package com.smarthome.com.app.event;

/**
 * Posted when the message tab is chosen; the message list reloads.
 */
public class ChatTabEvent {
}
