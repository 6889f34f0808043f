// Stand-in for ESPTouch's com.espressif.iot.esptouch.IEsptouchListener (device provisioning SDK), written from the app's callers.
package com.espressif.iot.esptouch;

/** Told of each device that has answered, as it answers. */
public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
