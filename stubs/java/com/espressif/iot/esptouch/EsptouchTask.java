// Stand-in for ESPTouch's com.espressif.iot.esptouch.EsptouchTask (device provisioning SDK), written from the app's callers.
// Instead of broadcasting the Wi-Fi credentials for a device to pick up, it POSTs them as form fields
// ssid, bssid and password to the device stand-in at System property smarthome.device.url
// (default http://127.0.0.1:18266/) + "esptouch"; an HTTP 200 answer's body is the device's MAC.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public class EsptouchTask implements IEsptouchTask {
    private final String ssid, bssid, password;
    private IEsptouchListener listener;
    private volatile HttpURLConnection connection;
    private volatile boolean interrupted;

    /** encryptor stands for the library's ITouchEncryptor; the app passes null (no encryption). */
    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Object encryptor, Context context) {
        // The encryptor and context go unused here, whereas the library uses a non-null encryptor
        // to encrypt what it sends.
        ssid = new String(apSsid, Charset.forName("UTF-8"));
        password = new String(apPassword, Charset.forName("UTF-8"));
        StringBuilder mac = new StringBuilder();
        for (byte b : apBssid) {
            mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
        }
        bssid = mac.toString();
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        // expectTaskResultCount is ignored, so the list always holds exactly one result; the
        // library waits for up to that many devices (all it finds when the count is 0 or less) and
        // returns one result per device.
        Result result = new Result(false, false, null, null);
        try {
            URL url = new URL(System.getProperty("smarthome.device.url", "http://127.0.0.1:18266/") + "esptouch");
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("ssid=" + URLEncoder.encode(ssid, "UTF-8") + "&bssid=" + URLEncoder.encode(bssid, "UTF-8")
                        + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
            }
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream(); Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                    result = new Result(true, false, body.hasNext() ? body.next().trim() : "", InetAddress.getByName(url.getHost()));
                }
                if (listener != null) {
                    listener.onEsptouchResultAdded(result);
                }
            }
        } catch (IOException e) {
            result = new Result(false, interrupted, null, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return Collections.<IEsptouchResult>singletonList(result);
    }

    /** Ends a running executeForResults, which then returns a cancelled result. */
    @Override
    public void interrupt() {
        interrupted = true;
        if (connection != null) {
            connection.disconnect();
        }
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc, cancelled;
        private final String bssid;
        private final InetAddress address;

        Result(boolean suc, boolean cancelled, String bssid, InetAddress address) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
            this.address = address;
        }

        public boolean isSuc() {
            return suc;
        }

        public String getBssid() {
            return bssid;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public InetAddress getInetAddress() {
            return address;
        }
    }
}
