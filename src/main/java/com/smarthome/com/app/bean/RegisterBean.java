package com.smarthome.com.app.bean;

/**
 * Result of a registration; its callers read only the envelope's code and msg.
 */
public class RegisterBean {
}
