package com.smarthome.com.app.event;

/**
 * Posted when a use mode is saved; the use mode list reloads.
 */
public class ModeRefreshEvent {
}
