/*
 * Feeds JSON bodies to ChatApp's inner UpdateParser and checks the UpdateEntity it returns. A
 * response code other than 1 yields null. UpdateStatus 0 means no update, 1 an optional one and 2
 * a forced one. An update also needs a server VersionCode above the installed one and a different
 * version name.
 */
package com.smarthome.com.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xuexiang.xupdate.entity.UpdateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update answer's rules (UpdateParser); the installed version is code 1, name 1.0.0. */
@RunWith(RobolectricTestRunner.class)
public class ChatAppTest {
    /**
     * Only code, status, version code and version name vary, and the other fields stay fixed.
     * UpdateParser is an inner class, so it is created from the running ChatApp instance.
     */
    private static UpdateEntity parse(int code, int status, int versionCode, String versionName) throws Exception {
        ChatApp app = (ChatApp) RuntimeEnvironment.getApplication();
        return app.new UpdateParser().parseJson("{\"code\":" + code + ",\"msg\":\"\",\"result\":{\"UpdateStatus\":" + status
                + ",\"VersionCode\":" + versionCode + ",\"VersionName\":\"" + versionName + "\",\"ModifyContent\":\"修复\","
                + "\"DownloadUrl\":\"http://host/app.apk\",\"ApkSize\":2048.5,\"ApkMd5\":\"ab12cd\"}}");
    }

    @Test
    public void statusAndVersionDecideTheUpdate() throws Exception {
        assertNull(parse(0, 1, 2, "1.1.0"));
        assertFalse(parse(1, 0, 2, "1.1.0").isHasUpdate());

        UpdateEntity optional = parse(1, 1, 2, "1.1.0");
        assertTrue(optional.isHasUpdate());
        assertFalse(optional.isForce());
        assertEquals("1.1.0", optional.getVersionName());
        // ApkSize 2048.5 comes back as 2048, with the fraction dropped.
        assertEquals(2048, optional.getSize());
        assertTrue(parse(1, 2, 2, "1.1.0").isForce());

        // Even status 2 yields no update when the server's version code is 0, below the installed
        // one.
        assertFalse("older build on the server", parse(1, 2, 0, "1.1.0").isHasUpdate());
        assertFalse("same version name", parse(1, 1, 2, "1.0.0").isHasUpdate());
    }
}
