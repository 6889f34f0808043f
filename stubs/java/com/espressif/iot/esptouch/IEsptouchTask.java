// Stand-in for ESPTouch's com.espressif.iot.esptouch.IEsptouchTask (device provisioning SDK), written from the app's callers.
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {
    void setEsptouchListener(IEsptouchListener listener);

    /** Blocks until devices have answered or the run ends; never empty (a failed or cancelled result when none answered). */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void interrupt();
}
