package com.smarthome.com.app.event;

/**
 * Posted when a timed device action is chosen; the choice screen closes.
 */
public class ExecuteChangedEvent {
}
