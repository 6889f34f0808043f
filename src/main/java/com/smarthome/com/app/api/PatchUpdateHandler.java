/*
 * Keeps a repeating patch check on this Handler's thread: startPatchPolling sets the SDK's fetch
 * interval and posts the first message, and each message then fetches and posts the next one.
 */
package com.smarthome.com.app.api;

import android.os.Handler;
import android.os.Message;

import com.tinkerpatch.sdk.TinkerPatch;

public class PatchUpdateHandler extends Handler {
    private long intervalMillis;

    //传入的intervalHours是轮询的时间间隔，单位是小时
    public void startPatchPolling(int intervalHours) {
        TinkerPatch.with().setFetchPatchIntervalByHours(intervalHours);
        // Converts hours to milliseconds in long arithmetic; for example, 3 hours gives 10,800,000
        // ms.
        intervalMillis = intervalHours * 60L * 60 * 1000;
        this.sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        TinkerPatch.with().fetchPatchUpdate(false);
        // Posts the next check after the interval plus 600,000 ms, e.g. 11,400,000 ms for 3 hours;
        // each startPatchPolling call starts one more such chain.
        this.sendEmptyMessageDelayed(0, intervalMillis + 10 * 60 * 1000);
    }
}
