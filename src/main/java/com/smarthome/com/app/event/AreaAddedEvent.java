/*
 * Carries the new area's name to subscribers; name stays null until setName is called before
 * posting.
 */
package com.smarthome.com.app.event;

/**
 * Posted when an area has been created; name is the new area, which the area lists preselect.
 */
public class AreaAddedEvent {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
