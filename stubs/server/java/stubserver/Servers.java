// Replaces the outside servers the app talks to (REST API, update check, device stand-in, agreement page, MQTT broker).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Replaces the outside servers the app talks to, on this machine: one HTTP server (the app's REST
 * server at the root, the update check at app/upgrade, the device stand-in's smart-config answer at
 * esptouch and its power switch at device/power, the agreement page, the voice player's media at
 * media/ and the IR code server at open/m.php) and an MQTT broker (moquette,
 * in process). start() sets the smarthome.* settings that point the app at them.
 */
public final class Servers {
    /** Length of the placeholder that the media path answers for every item. */
    public static final int MEDIA_SECONDS = 10;
    private static final byte[] SILENCE = silence();
    static ScheduledExecutorService timer;
    private static HttpServer http;
    private static Server broker;
    private static String mqttUrl;
    /** Test hook: while true the REST server can't be reached (each call ends in HTTP 503), as when the phone is offline. */
    public static volatile boolean offline;

    /** Starts both servers on free ports, once. */
    public static synchronized void start() throws IOException {
        start(0, 0);
    }

    static synchronized void start(int httpPort, int mqttPort) throws IOException {
        if (http != null) {
            setUrls(); // another Robolectric sandbox may have pointed the settings at its own servers
            return;
        }
        timer = Executors.newScheduledThreadPool(1, r -> {
            Thread t = new Thread(r, "stubserver-timer");
            t.setDaemon(true);
            return t;
        });
        if (mqttPort == 0) {
            try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
                mqttPort = s.getLocalPort();
            }
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(mqttPort));
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(p), null, null, Api::mqttLogin, null);

        // Idle connections stay open longer than OkHttp keeps them in its pool (5 minutes), so the
        // app, which doesn't retry, never sends a request on a connection the server has closed.
        // The JDK reads this once, at the first HttpServer in the JVM, so the tests' JVM also gets
        // it on its command line (pom.xml): other tests start an HttpServer before this one.
        System.setProperty("sun.net.httpserver.idleInterval", "600");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", Servers::handle);
        http.createContext("/open/m.php", new IrServer());
        http.start();
        timer.scheduleAtFixedRate(Api::tick, 1, 1, TimeUnit.SECONDS);
        mqttUrl = "tcp://127.0.0.1:" + mqttPort;
        setUrls();
    }

    private static void setUrls() {
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.setProperty("smarthome.api.url", base);
        System.setProperty("smarthome.update.url", base + "app/upgrade");
        System.setProperty("smarthome.ir.url", base + "open/m.php");
        System.setProperty("smarthome.device.url", base);
        System.setProperty("smarthome.protocol.url", base + "service.html");
        System.setProperty("smarthome.mqtt.url", mqttUrl);
        System.setProperty("smarthome.media.url", base + "media/");
    }

    /** Fixed ports for the start script: [http port [mqtt port]], default 8090 and 9505. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? Integer.parseInt(args[1]) : 9505);
        for (String key : new String[]{"api", "update", "ir", "mqtt", "device", "protocol", "media"}) {
            System.out.println("-Dsmarthome." + key + ".url=" + System.getProperty("smarthome." + key + ".url"));
        }
    }

    /** How many MQTT connections a user has: the app's client ids are the user id and the time in seconds. */
    public static long mqttClients(String userId) {
        return broker.listConnectedClients().stream().filter(c -> c.getClientID().matches(userId + "\\d{10}")).count();
    }

    /** Publishes a device's state ("1"/"0") or presence ("connect"/"disconnect"). */
    static void publish(String sta, String payload) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName("app/equipment/" + sta + "/status").qos(MqttQoS.AT_LEAST_ONCE)
                .retained(false).payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "server");
    }

    /** One HTTP request, its parameters gathered from the query, a form, a JSON body or a multipart upload. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] file;
        String token, base;

        String s(String key, String def) {
            String v = p.get(key);
            if (v == null && json.has(key) && !json.get(key).isJsonNull()) {
                v = json.get(key).getAsString();
            }
            return v == null ? def : v;
        }

        int i(String key, int def) {
            String v = s(key, "");
            return v.isEmpty() ? def : Integer.parseInt(v);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Req r = new Req();
            r.token = ex.getRequestHeaders().getFirst("token");
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            parse(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), r.p);
            } else if (type.startsWith("application/json") && body.length > 0) {
                r.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (type.startsWith("multipart/form-data")) {
                // The boundary is taken as the raw text after "boundary=", so a quoted boundary
                // value keeps its quotes here. The multipart standard allows quotes and drops them
                // when reading the value.
                r.file = filePart(body, type.substring(type.indexOf("boundary=") + 9));
            }
            if (path.equals("esptouch")) {
                String mac = Api.smartConfig(r.s("ssid", ""), r.s("bssid", ""), r.s("password", ""));
                send(ex, mac == null ? 408 : 200, "text/plain", mac == null ? new byte[0] : mac.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("device/power")) {
                send(ex, Api.power(r.s("sta", ""), r.i("online", 1) == 1) ? 200 : 404, "text/plain", new byte[0]);
            } else if (path.equals("app/upgrade")) {
                send(ex, 200, "application/json", update(r).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("app/download/smarthome.apk") || path.equals("service.html")) {
                send(ex, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/vnd.android.package-archive", resource(path));
            } else if (path.startsWith("media/")) {
                send(ex, 200, "audio/wav", SILENCE);
            } else if (path.startsWith("upload/")) {
                byte[] image = Api.file(path.substring(7));
                send(ex, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
            } else if (offline) {
                send(ex, 503, "text/plain", new byte[0]);
            } else {
                Map<String, Object> envelope = new LinkedHashMap<>();
                int status = 200;
                try {
                    Object result = Api.call(ex.getRequestMethod() + " " + path, r);
                    envelope.put("code", 1);
                    envelope.put("msg", "成功");
                    envelope.put("result", result);
                } catch (Api.Fail f) {
                    status = f.http;
                    envelope.put("code", f.http == 200 ? 0 : f.http);
                    envelope.put("msg", f.getMessage());
                }
                send(ex, status, "application/json; charset=utf-8", Api.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The update check: the release in update/release.json against the caller's VersionCode and AppKey. */
    private static String update(Req r) throws IOException {
        JsonObject release = new JsonParser().parse(new String(resource("update/release.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!release.get("AppKey").getAsString().equals(r.s("AppKey", ""))) {
            return "{\"code\":0,\"msg\":\"应用不存在\"}";
        }
        int versionCode = r.i("VersionCode", 0);
        byte[] apk = resource("app/download/smarthome.apk");
        JsonObject result = new JsonObject();
        result.addProperty("UpdateStatus", versionCode < release.get("MinVersionCode").getAsInt() ? 2
                : versionCode < release.get("VersionCode").getAsInt() ? 1 : 0);
        for (String key : new String[]{"VersionCode", "VersionName", "ModifyContent"}) {
            result.add(key, release.get(key));
        }
        result.addProperty("DownloadUrl", r.base + "app/download/smarthome.apk");
        result.addProperty("ApkSize", apk.length / 1024.0);
        try {
            result.addProperty("ApkMd5", String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 1);
        envelope.addProperty("msg", "");
        envelope.add("result", result);
        return envelope.toString();
    }

    /** The placeholder media: MEDIA_SECONDS of silence, 8 kHz 8-bit mono WAV. */
    private static byte[] silence() {
        int n = 8000 * MEDIA_SECONDS;
        ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (wav.hasRemaining()) {
            wav.put((byte) 128);
        }
        return wav.array();
    }

    private static byte[] resource(String path) throws IOException {
        try (InputStream in = Servers.class.getResourceAsStream("/" + path.replace("app/download/", "update/"))) {
            return read(in);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // A key that appears more than once keeps only its last value, although a query string
            // or form may carry several values for one key.
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The bytes of the first part of a multipart body that carries a file. */
    private static byte[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int start = part.indexOf("\r\n\r\n");
            if (part.contains("filename=") && start >= 0) {
                // Only the first part with a filename is returned, cut two bytes before the next
                // boundary to drop its CRLF. The other fields of a multipart body never reach the
                // request's parameters.
                return part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().put("Content-Type", Collections.singletonList(type));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
