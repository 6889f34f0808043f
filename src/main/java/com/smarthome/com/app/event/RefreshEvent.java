package com.smarthome.com.app.event;

/**
 * Posted when the chat or the mine tab is chosen; the user page reloads.
 */
public class RefreshEvent {
}
