package com.smarthome.com.app.event;

/**
 * Posted when a schedule is added, changed or deleted; the schedule list reloads.
 */
public class ScheduleRefreshEvent {
}
