// Stand-in for ESPTouch's com.espressif.iot.esptouch.IEsptouchResult (device provisioning SDK), written from the app's callers.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

/** One device's answer: whether it joined the network, its BSSID (MAC) and address; or a cancelled run. */
public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
