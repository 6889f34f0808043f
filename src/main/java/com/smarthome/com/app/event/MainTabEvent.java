package com.smarthome.com.app.event;

/**
 * Posted (sticky) on leaving the chat page; MainActivity shows the tab bar again.
 */
public class MainTabEvent {
}
