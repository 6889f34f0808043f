package com.smarthome.com.app.bean;

/**
 * A newly created group (area), in the shape of a group-list entry.
 */
public class SceneBean extends SceneListBean {
}
