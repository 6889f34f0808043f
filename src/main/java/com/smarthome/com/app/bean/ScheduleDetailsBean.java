package com.smarthome.com.app.bean;

/**
 * One schedule as the details call returns it, in the shape of a schedule-list entry.
 */
public class ScheduleDetailsBean extends ScheduleListBean {
}
