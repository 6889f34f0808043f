package com.smarthome.com.app.event;

/**
 * Posted when the user's details are saved; the mine page shows them.
 */
public class UserInfoChangeEvent {
}
