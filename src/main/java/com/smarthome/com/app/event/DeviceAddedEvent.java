package com.smarthome.com.app.event;

/**
 * Posted when devices or areas change; the lists that show them reload.
 */
public class DeviceAddedEvent {
}
