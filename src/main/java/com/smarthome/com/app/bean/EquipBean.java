package com.smarthome.com.app.bean;

/**
 * A device kind offered when adding a device: its name and its type number.
 */
public class EquipBean extends EquipmentListBean {
}
