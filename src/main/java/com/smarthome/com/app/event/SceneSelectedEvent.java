/*
 * Carries the area name the home page should now show; sceneName stays null until setSceneName is
 * called before posting.
 */
package com.smarthome.com.app.event;

/**
 * Posted when the area shown on the home page was renamed or deleted ("全部设备" then).
 */
public class SceneSelectedEvent {
    private String sceneName;

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
