// Stand-in for ESPTouch's com.espressif.iot.esptouch.util.ByteUtil (device provisioning SDK), written from the app's callers.
package com.espressif.iot.esptouch.util;

import java.nio.charset.Charset;

public class ByteUtil {
    /** The string's UTF-8 bytes. */
    public static byte[] getBytesByString(String string) {
        return string.getBytes(Charset.forName("UTF-8"));
    }
}
