/*
 * Loads every row of the remotes file once, keyed by its first word ("keys" lines become key
 * sets), and derives the "acs" set from "ac". Each request then merges the query string and the
 * form body into one map, with body values replacing query values of the same name. The request is
 * answered inside a lock on the handler, so registrations and learned remotes are never changed by
 * two requests at once. All lookups filter rows by one field through select, and item builds every
 * JSON object from name/value pairs. An IllegalArgumentException becomes an {"error": message}
 * body, still sent with status 200.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Replaces the IR code server ("m.php") that com.alraren.sdk asks: the commands of
 * JdshIRInterfaceImpl (t device types, f brands of a type, l/m/s candidate remotes, d a remote's key
 * table, r register a device, lu upload learned codes) and of JdshChannelImpl (ct, pa, i, cl, u, e, pd).
 * The data come from the plain file /ir/remotes.txt (its head describes the format); registered
 * devices and learned remotes live in memory. A request without appid and f, with an unknown command
 * or a bad parameter is answered {"error": ...}.
 */
public class IrServer implements HttpHandler {
    private final Map<String, List<String[]>> rows = new HashMap<>();
    /** Key set name -> its keys in order, each {key, kn, cmd}. */
    private final Map<String, List<String[]>> keySets = new HashMap<>();
    /** rid -> the learned key table of an uploaded remote. */
    private final Map<String, JsonObject> learned = new HashMap<>();
    private final Set<String> devices = new HashSet<>();

    public IrServer() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                IrServer.class.getResourceAsStream("/ir/remotes.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.trim().split("\\s+");
                if (f[0].isEmpty() || f[0].startsWith("#")) {
                    continue;
                }
                if (f[0].equals("keys")) {
                    List<String[]> keys = keySets.computeIfAbsent(f[1], k -> new ArrayList<>());
                    for (int i = 2; i < f.length; i++) {
                        keys.add(f[i].split(":"));
                    }
                } else {
                    rows.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Set "acs": "ac" as the air conditioners of brands other than 美的 send it, their swing a
        // part of each key (u0/u1, l0/l1) instead of the "*" keys; variant v adds 0x40 * v to cmd.
        List<String[]> acs = keySets.computeIfAbsent("acs", k -> new ArrayList<>());
        for (String[] key : keySets.get("ac")) {
            String[] parts = key[0].split("_", -1);
            if (parts.length != 6) {
                acs.add(key);
            }
            boolean swingless = parts.length == 6 && parts[3].isEmpty();
            for (int v = 0; swingless && v < 4; v++) {
                parts[3] = "u" + v / 2;
                parts[4] = "l" + v % 2;
                acs.add(new String[]{String.join("_", parts), key[1] + parts[3] + parts[4],
                        String.format("%02X", Integer.parseInt(key[2], 16) + 0x40 * v)});
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
        }
        form(body.toString("UTF-8"), p);
        JsonElement reply;
        try {
            synchronized (this) {
                reply = answer(p);
            }
        } catch (IllegalArgumentException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", e.getMessage());
            reply = error;
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private JsonElement answer(Map<String, String> p) {
        if (p.getOrDefault("appid", "").isEmpty() || p.getOrDefault("f", "").isEmpty()) {
            throw new IllegalArgumentException("appid and f are required");
        }
        String c = String.valueOf(p.get("c"));
        switch (c) {
            case "t":
                return result(select("type", -1, null), r -> item("tid", num(r[1]), "name", r[2]));
            case "f":
                List<String[]> brands = select("brand", 2, String.valueOf(num(p, "t")));
                return result(brands, r -> item("bid", num(r[1]), "name", r[4], "common", num(r[3]),
                        "order", brands.indexOf(r) + 1, "a", letter(r[4])));
            case "l":
            case "m":
            case "s":
                return result(candidates(c, p), r -> remote(r, p, false));
            case "d": {
                JsonArray list = new JsonArray();
                for (String[] r : select("remote", 1, need(p, "r"))) {
                    list.add(remote(r, p, true));
                }
                return list;
            }
            case "r":
                return devices.add(p.get("appid") + "/" + p.get("f")) ? item("ret_msg", "设备注册成功")
                        : item("error", "设备已注册");
            case "lu":
                return learn(p);
            default:
                return channels(c, p);
        }
    }

    /** Candidate remotes of a brand and type: l all in order, m found by brand name when bid is unknown, s by model. */
    private List<String[]> candidates(String c, Map<String, String> p) {
        String tid = String.valueOf(num(p, "t"));
        List<String[]> brand = select("brand", 1, String.valueOf(num(p, "bid")));
        if (brand.isEmpty() && c.equals("m")) {
            brand = select("brand", 4, need(p, "r"));
        }
        brand.removeIf(b -> !b[2].equals(tid));
        List<String[]> remotes = brand.isEmpty() ? new ArrayList<>() : select("remote", 2, brand.get(0)[1]);
        if (c.equals("s")) {
            String model = need(p, "model").toUpperCase();
            remotes.removeIf(r -> !(r[5] + " " + r[6]).toUpperCase().contains(model));
        }
        return remotes;
    }

    /**
     * A remote as the SDK's RcDevice reads it. rc_command maps each key to {kn, src, short, order};
     * the detail (c=d) sends it as a JSON string, the candidates as an object.
     */
    private JsonObject remote(String[] r, Map<String, String> p, boolean detail) {
        String[] brand = select("brand", 1, r[2]).get(0);
        JsonObject table = learned.get(r[1]);
        if (table == null) {
            table = new JsonObject();
            int order = 0;
            for (String[] key : keySets.get(r[3])) {
                int cmd = Integer.parseInt(key[2], 16);
                String code = r[4] + String.format("%02X", cmd);
                table.add(key[0], item("kn", key[1], "src", code + String.format("%02X", 255 - cmd), "short", code,
                        "order", ++order));
            }
        }
        int v = p.containsKey("v") ? num(p, "v") : 3;
        JsonObject o = item("rid", r[1], "name", brand[4], "t", num(brand[2]), "be_rmodel", r[5], "rmodel", r[6],
                "rdesc", select("type", 1, brand[2]).get(0)[2] + brand[4] + r[6],
                "order_no", String.valueOf(select("remote", 2, r[2]).indexOf(r) + 1),
                "zip", p.containsKey("zip") ? num(p, "zip") : 0, "v", v, "codeset", v);
        o.add("rc_command", detail ? new JsonPrimitive(table.toString()) : table);
        return o;
    }

    /** c=lu: the learned codes join the brand's candidates as a new remote. */
    private JsonObject learn(Map<String, String> p) {
        String bid = String.valueOf(num(p, "bid"));
        List<String[]> brand = select("brand", 1, bid);
        if (brand.isEmpty() || !brand.get(0)[2].equals(String.valueOf(num(p, "t")))) {
            return item("error", "品牌不存在");
        }
        JsonObject table;
        try {
            table = new JsonParser().parse(need(p, "rc_command")).getAsJsonObject();
        } catch (RuntimeException e) {
            return item("error", "rc_command 不是键码表");
        }
        String rid = bid + "L" + (learned.size() + 1);
        rows.get("remote").add(new String[]{"remote", rid, bid, "", "", need(p, "be_model"), need(p, "rc_model")});
        learned.put(rid, table);
        return item("ret_msg", "上传成功 rid=" + rid);
    }

    private JsonElement channels(String c, Map<String, String> p) {
        switch (c) {
            case "ct":
                return list(select("category", -1, null), r -> item("id", num(r[1]), "name", r[2]));
            case "pa":
                return list(select("provider", 2, need(p, "cname")), r -> item("pid", num(r[1]), "cname", r[2], "p", r[3]));
            case "i":
                return item("tm", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "tz", TimeZone.getDefault().getID());
            case "cl": {
                List<String[]> all = select("channel", 2, String.valueOf(num(p, "pid")));
                int pn = Math.max(1, num(p, "pn")), ps = Math.max(1, num(p, "ps"));
                JsonObject o = item("tp", (all.size() + ps - 1) / ps, "pn", pn, "ps", ps);
                o.add("result", list(all.subList(Math.min(all.size(), (pn - 1) * ps), Math.min(all.size(), pn * ps)), this::channel));
                return o;
            }
            case "u": {
                List<String> ids = Arrays.asList(need(p, "cids").split(","));
                List<String[]> found = select("channel", -1, null);
                found.removeIf(r -> !ids.contains(r[1]));
                return list(found, this::channel);
            }
            case "e": {
                String day = need(p, "d");
                if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    throw new IllegalArgumentException("d must be yyyy-MM-dd");
                }
                List<String[]> programs = select("program", 2, need(p, "cid"));
                int live = day.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) ? current(programs) : -1;
                return list(programs, r -> item("pt", day + " " + r[3], "epgid", num(r[2]), "pid", num(r[1]),
                        "name", r[4], "live", programs.indexOf(r) == live ? 1 : 0));
            }
            case "pd": {
                List<String[]> program = select("program", 1, need(p, "pid"));
                if (program.isEmpty()) {
                    throw new IllegalArgumentException("节目不存在");
                }
                String[] r = program.get(0);
                return item("pid", num(r[1]), "name", r[4], "dt", r.length > 5 ? r[5] : "");
            }
            default:
                throw new IllegalArgumentException("unknown command c=" + c);
        }
    }

    /** A channel with the programme running now (cpt/cpn) and the next one (npt/npn). */
    private JsonObject channel(String[] r) {
        List<String[]> programs = select("program", 2, r[1]);
        int now = current(programs);
        JsonObject o = item("id", num(r[1]), "pid", num(r[2]), "cid", num(r[3]), "rcn", num(r[4]), "tid", r[5],
                "hd", r[6].equals("1"), "name", r[7], "epgid", num(r[1]));
        if (now >= 0) {
            o.addProperty("cpt", programs.get(now)[3]);
            o.addProperty("cpn", programs.get(now)[4]);
        }
        if (now + 1 < programs.size()) {
            o.addProperty("npt", programs.get(now + 1)[3]);
            o.addProperty("npn", programs.get(now + 1)[4]);
        }
        return o;
    }

    /** Index of the last programme that started by now (HH:mm), -1 before the first. */
    private static int current(List<String[]> programs) {
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        int i = -1;
        while (i + 1 < programs.size() && programs.get(i + 1)[3].compareTo(now) <= 0) {
            i++;
        }
        return i;
    }

    /** The rows of a kind whose field at index equals value (all of them for index -1), as a new list. */
    private List<String[]> select(String kind, int index, String value) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : rows.getOrDefault(kind, new ArrayList<>())) {
            if (index < 0 || r[index].equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Upper-case first pinyin letter of a brand name, "#" when it starts with neither a letter nor a Chinese character. */
    private static String letter(String name) {
        char first = name.charAt(0);
        String[] pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0) {
            first = pinyin[0].charAt(0);
        }
        return Character.isLetter(first) && first < 128 ? String.valueOf(Character.toUpperCase(first)) : "#";
    }

    private interface Row {
        JsonObject json(String[] r);
    }

    private static JsonArray list(List<String[]> rows, Row row) {
        JsonArray a = new JsonArray();
        for (String[] r : rows) {
            a.add(row.json(r));
        }
        return a;
    }

    /** The {"sm": count, "rs": [...]} reply of the IR list commands. */
    private static JsonObject result(List<String[]> rows, Row row) {
        JsonObject o = item("sm", rows.size());
        o.add("rs", list(rows, row));
        return o;
    }

    private static JsonObject item(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else {
                o.addProperty((String) pairs[i], (String) v);
            }
        }
        return o;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new IllegalArgumentException("missing " + key);
        }
        return v;
    }

    private static int num(Map<String, String> p, String key) {
        return num(need(p, key));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + s);
        }
    }
}
