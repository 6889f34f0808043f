package com.smarthome.com.app.bean;

/**
 * The device a registration bound to the user, in the shape of a device-list entry.
 */
public class RegisterEquipBean extends EquipmentListBean {
}
