/*
 * Checks the IR SDK's calls against IrServer served over a real local HTTP server, with a fresh
 * server for each test. The tests follow the usual path: device types, brands of a type, remote
 * candidates, then a candidate's full key table. They then cover Chinese and JSON values that must
 * survive encoding, learned uploads and their rejection, and the replies to errors, empty lists
 * and a server that is gone.
 */
package com.alraren.sdk.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alraren.sdk.ir.model.Brand;
import com.alraren.sdk.ir.model.DeviceType;
import com.alraren.sdk.ir.model.MatchRemoteControl;
import com.alraren.sdk.ir.model.MatchRemoteControlResult;
import com.alraren.sdk.ir.model.RemoteControl;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.List;

import stubserver.IrServer;

/** The SDK against the IR code server stand-in, started here on a free port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JdshIRInterfaceImplTest {
    private HttpServer server;
    /**
     * The endpoint URL with this test's port; sdk builds every client from it.
     */
    private String url;

    @Before
    public void start() throws Exception {
        // Port 0 gives each test a free port, so tests never collide with each other or with other
        // local servers.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/open/m.php", new IrServer());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/open/m.php";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Makes a new client on each call. The app id varies so the tests can see the server reject an
     * empty one; the device id stays fixed.
     */
    private JdshIRInterface sdk(String appId) {
        return new JdshIRInterfaceImpl(RuntimeEnvironment.getApplication(), url, appId, "test_device");
    }

    @Test
    public void deviceTypesThenBrandsOfAType() {
        List<DeviceType> types = sdk("app").getDeviceType().getRs();
        assertEquals(14, types.size());
        DeviceType tv = types.get(0);
        assertEquals("电视机", tv.getName());
        List<Brand> brands = sdk("app").getBrandsByType(tv.getTid()).getRs();
        Brand first = brands.get(0);
        assertEquals("海信", first.getName());
        assertEquals(1, first.getCommon());
        assertEquals("H", first.getFirstChar());
        // The first brand has common set to 1 and the last has 0, so the list is expected to open
        // with the common brands.
        assertEquals(0, brands.get(brands.size() - 1).getCommon());
    }

    @Test
    public void matchACandidateThenLoadItsKeyTable() throws Exception {
        // Arguments 101, 1, 3, 1 must produce a reply whose getSm is 3; the second candidate is
        // used below.
        MatchRemoteControlResult match = sdk("app").getRemoteMatched(101, 1, 3, 1);
        assertEquals(3, match.getSm());
        MatchRemoteControl candidate = match.getRs().get(1);
        assertEquals("HS-RC02", candidate.getBeRmodel());
        // The power key's source code from the match reply is kept to compare against the detail
        // reply's table.
        String power = candidate.getRcCommand().get("power").getSrcCode();
        assertEquals("电源", candidate.getRcCommand().get("power").getKn());

        RemoteControl detail = sdk("app").getRemoteDetails(candidate.getRid(), 1);
        // Here getRcCommand is a JSON string, parsed so the test can check that the same key keeps
        // the same src.
        JSONObject keys = new JSONObject(detail.getRcCommand());
        assertEquals(power, keys.getJSONObject("power").getString("src"));
        assertEquals("音量加", keys.getJSONObject("vol+").getString("kn"));
    }

    @Test
    public void chineseAndJsonValuesTravelEncoded() {
        JdshIRInterface sdk = sdk("app");
        // A Chinese brand name sent as an argument must reach the server intact for the match to
        // count 3.
        assertEquals(3, sdk.getFastMatched(0, 1, "海信", 1).getSm());
        assertEquals("HS-RC03", sdk.getRemoteOrderMatched(101, 1, "rc03", 3, 1).getRs().get(0).getBeRmodel());
        // The key table contains '=' and '&', which would split a form or query field if they were
        // sent unencoded.
        String codes = "{\"power\":{\"kn\":\"电源\",\"src\":\"A=1&B\"}}";
        assertTrue(sdk.learnUpload(107, 1, "自学 1", "X1", codes).getRetMsg().startsWith("上传成功"));
        // Each test gets a fresh server, so type 107 starts empty, as errorAndEmptyAnswers shows;
        // after the upload the learned entry must come back first.
        MatchRemoteControl learned = sdk.getRemoteMatched(107, 1, 3, 1).getRs().get(0);
        assertEquals("自学 1", learned.getBeRmodel());
        // The '&' and '=' must survive the round trip unchanged.
        assertEquals("A=1&B", learned.getRcCommand().get("power").getSrcCode());
        // A JSON array is not a key table, so the upload is refused and the reply carries an error
        // text instead.
        assertEquals("rc_command 不是键码表", sdk.learnUpload(107, 1, "m", "r", "[1]").getError());
    }

    @Test
    public void errorAndEmptyAnswers() {
        // A fresh server has no remote for 107, and none for 101 when the second argument is 2;
        // both give an empty list rather than null.
        assertEquals(0, sdk("app").getRemoteMatched(107, 1, 3, 1).getRs().size());
        assertEquals(0, sdk("app").getRemoteMatched(101, 2, 3, 1).getRs().size());
        // An unknown remote id gives null rather than an empty object.
        assertNull(sdk("app").getRemoteDetails("999", 1));
        // Two registrations get two different answers, so the server keeps registration state for
        // as long as this test's server runs.
        assertEquals("设备注册成功", sdk("app").registerDevice());
        assertEquals("设备已注册", sdk("app").registerDevice());
        // Without an app id the server answers {"error":..}: no list in the reply, and a detail
        // call, which expects an array, throws.
        assertNull(sdk("").getDeviceType().getRs());
        try {
            sdk("").getRemoteDetails("10101", 1);
            fail();
        } catch (JsonSyntaxException expected) {
        }
        // Stopping the server partway through shows how the SDK behaves when the connection is
        // refused; the @After stop then runs on a server that is already stopped.
        server.stop(0);
        // With no server, a list call gives null and registerDevice gives the empty string, with
        // no exception.
        assertNull(sdk("app").getDeviceType());
        assertEquals("", sdk("app").registerDevice());
    }
}
