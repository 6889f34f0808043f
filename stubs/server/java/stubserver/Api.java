// Replaces the app's REST server (its state and calls) and the smart sockets it controls.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Replaces the app's REST server: accounts, devices (with a stand-in for the devices themselves),
 * groups, timers, delays, charge protection, schedules, use modes, shares, messages and notes, held
 * in memory. Several calls keep the names the app gives them while doing another thing; each case
 * below says what it does.
 */
final class Api {
    static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();

    static class Fail extends RuntimeException {
        final int http;

        Fail(int http, String msg) {
            super(msg);
            this.http = http;
        }
    }

    static class User {
        String id, mobile, nick_name = "", birthday = "", avatar = "", create_time, status = "1", last_login_time = "", last_login_ip = "";
        int sex = 2;
        transient String password;
    }

    static class Session {
        User user;
        long expires;
    }

    static class Device {
        String id, sta, user_id, name, scene_id, password, version = "1.0.0";
        int type;
        boolean online = true, open;
        List<Map<String, String>> logs = new ArrayList<>();
    }

    static class Scene {
        String id, user_id, name;
        long create_time;
    }

    /** A device granted by its owner (from) to another user (to); status 0 invited, 1 accepted, 2 refused, 3 revoked. */
    static class Share {
        String id, sta, from, to, name, scene_id = "";
        int status;
    }

    static class Timer {
        String id, sta, start, end, wkocc, tasknoc = "";
        long time;
        int loop, state, is_charge;
    }

    static class Delay {
        String id, sta, start, end;
        int loop, order, state;
        long time, update_time;
        transient int done;
    }

    static class Schedule {
        String id, user_id, what, time, wkocc, date, to, is_finish = "0", source;
        int status = 1;
        long create_time;
        Map<String, String> to_user;
    }

    static class Task {
        String sta;
        int after, state;
    }

    static class Mode {
        String id, user_id, name, start_time, end_time = "", wkocc;
        int sort, trigger, is_activate, is_share, is_push, is_original, market_id;
        long create_time;
        List<Task> task = new ArrayList<>();
        transient int run;
    }

    static class Msg {
        String id, type, title, content, from, sta, user_id, create_time;
    }

    static class Thing {
        String id, goods, where, user_id, create_time;
    }

    private static int seq = 1000;
    private static String lastMinute = "";
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String> vcodes = new HashMap<>(), dropped = new HashMap<>();
    private static final Map<String, Session> sessions = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    /** Devices that joined a Wi-Fi network through smart config and wait to be registered. */
    private static final Set<String> configured = new HashSet<>();
    private static final List<Device> devices = new ArrayList<>();
    private static final List<Scene> scenes = new ArrayList<>();
    private static final List<Share> shares = new ArrayList<>();
    private static final List<Timer> timers = new ArrayList<>();
    private static final List<Delay> delays = new ArrayList<>();
    private static final List<Schedule> schedules = new ArrayList<>();
    private static final List<Mode> modes = new ArrayList<>();
    private static final List<Msg> msgs = new ArrayList<>();
    private static final List<Thing> things = new ArrayList<>();

    static synchronized Object call(String call, Servers.Req r) {
        if (call.equals("POST user/vcode")) {
            String mobile = need(r, "mobile", "手机号不能为空");
            vcodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return map("vcode", vcodes.get(mobile), "mobile", mobile);
        } else if (call.equals("POST user/register")) {
            String mobile = need(r, "mobile", "手机号不能为空");
            check(userByMobile(mobile) == null, "该手机号已注册");
            checkCode(r, mobile);
            User u = new User();
            u.id = id();
            u.mobile = mobile;
            u.password = need(r, "password", "密码不能为空");
            u.create_time = String.valueOf(now());
            users.put(u.id, u);
            return map();
        } else if (call.equals("POST user/reset")) {
            User u = userByMobile(r.s("mobile", ""));
            check(u != null, "该手机号未注册");
            checkCode(r, u.mobile);
            u.password = need(r, "password", "密码不能为空");
            drop(u, null, "密码已重置,请重新登录");
            return null;
        } else if (call.equals("POST user/login")) {
            User u = userByMobile(r.s("mobile", ""));
            check(u != null, "该手机号未注册");
            check(u.password.equals(r.s("password", "")), "密码错误");
            drop(u, null, "您的账号已在其他设备登录");
            String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            Session s = new Session();
            long ttl = Long.getLong("stubserver.token.ttl", 30L * 24 * 3600); // seconds; afterwards every call answers "权限不足"
            s.user = u;
            s.expires = now() + ttl;
            sessions.put(token, s);
            u.last_login_time = String.valueOf(now());
            u.last_login_ip = r.s("ip", "");
            message(u.id, "login", "登录提醒", "您的账号于" + format("yyyy-MM-dd HH:mm", now()) + "登录", "", "");
            return map("appsecret", token, "expire_in", ttl, "user",
                    map("id", u.id, "avatar", u.avatar, "mobile", u.mobile.matches("\\d{1,18}") ? Long.parseLong(u.mobile) : 0, "nick_name", u.nick_name));
        }
        User me = auth(r);
        switch (call) {
            case "POST user/logout": // getProfile
                sessions.remove(r.token);
                dropped.put(r.token, "已退出登录");
                return null;
            case "POST user/password": {
                check(me.password.equals(r.s("oldpassword", "")), "原密码错误");
                me.password = need(r, "password", "新密码不能为空");
                drop(me, r.token, "密码已修改,请重新登录");
                return null;
            }
            case "GET user/info":
                return me;
            case "POST user/info":
                me.nick_name = r.s("nick_name", me.nick_name);
                me.birthday = r.s("birthday", me.birthday);
                me.sex = r.i("sex", me.sex);
                me.avatar = r.s("avatar", me.avatar);
                return null;
            case "POST user/avatar": {
                check(r.file != null, "请选择图片");
                String name = id() + ".jpg";
                files.put(name, r.file);
                return map("file_path", r.base + "upload/" + name);
            }

            case "GET equipment/list": {
                List<Object> list = new ArrayList<>();
                for (Device d : mine(me)) {
                    Share g = grant(me, d);
                    if (r.i("type", 0) <= 0 || d.type == r.i("type", 0)) {
                        if (r.s("scene_id", "").isEmpty() || r.s("scene_id", "").equals(g == null ? d.scene_id : g.scene_id)) {
                            list.add(view(me, d));
                        }
                    }
                }
                return list;
            }
            case "POST equipment/open": // startTask
            case "POST equipment/close": { // stopTask
                Device d = device(me, r.s("sta", ""));
                check(d.online, "设备离线");
                switchTo(d, call.endsWith("open"));
                return null;
            }
            case "POST equipment/delete": { // cancelTask
                Device d = deviceById(me, r.s("id", ""));
                if (d.user_id.equals(me.id)) {
                    devices.remove(d);
                    shares.removeIf(s -> s.sta.equals(d.sta));
                    timers.removeIf(t -> t.sta.equals(d.sta));
                    delays.removeIf(t -> t.sta.equals(d.sta));
                    Servers.publish(d.sta, "disconnect");
                } else {
                    grant(me, d).status = 3;
                }
                return null;
            }
            case "POST equipment/register": {
                String sta = r.s("sta", "");
                check(bySta(sta) == null, "该设备已被绑定");
                check(configured.contains(sta), "设备未联网,请重新配网");
                String sceneId = sceneOf(me, r.s("scene_id", "")), name = need(r, "name", "设备名称不能为空");
                checkNameFree(me, name, sceneId);
                Device d = new Device();
                d.id = id();
                d.sta = sta;
                d.user_id = me.id;
                d.name = name;
                d.scene_id = sceneId;
                d.type = r.i("type", 1);
                d.password = r.s("password", "");
                devices.add(d);
                configured.remove(sta);
                Servers.publish(sta, "connect");
                return view(me, d);
            }
            case "GET equipment/detail": {
                Device d = device(me, r.s("sta", ""));
                Share g = grant(me, d);
                User owner = users.get(d.user_id);
                return map("name", g == null ? d.name : g.name, "scene_id", g == null ? d.scene_id : g.scene_id, "sta", d.sta, "type", d.type,
                        "user", map("mobile", owner.mobile, "nick_name", owner.nick_name), "user_id", d.user_id, "version", d.version);
            }
            case "GET equipment/logs":
                return page(device(me, r.s("sta", "")).logs, r);
            case "POST equipment/logs/clear": // getEquipStatus
                device(me, r.s("sta", "")).logs.clear();
                return null;
            case "POST equipment/update": { // addDelay: name, type and group of a device
                Device d = deviceById(me, r.s("id", ""));
                Share g = grant(me, d);
                String sceneId = sceneOf(me, r.s("scene_id", g == null ? d.scene_id : g.scene_id)), name = r.s("name", g == null ? d.name : g.name);
                if (!name.equals(g == null ? d.name : g.name) || !sceneId.equals(g == null ? d.scene_id : g.scene_id)) {
                    checkNameFree(me, name, sceneId);
                }
                if (g == null) {
                    d.name = name;
                    d.scene_id = sceneId;
                    d.type = r.i("type", d.type);
                } else {
                    g.name = name;
                    g.scene_id = sceneId;
                }
                return null;
            }

            case "GET scene/list": {
                List<Object> list = new ArrayList<>();
                for (Scene s : scenes) {
                    if (s.user_id.equals(me.id)) {
                        list.add(scene(me, s));
                    }
                }
                return list;
            }
            case "POST scene/add": { // getScene, getSceneDetail
                String name = need(r, "name", "名称不能为空");
                check(find(scenes, s -> s.user_id.equals(me.id) && s.name.equals(name)) == null, "名称已存在");
                Scene s = new Scene();
                s.id = id();
                s.user_id = me.id;
                s.name = name;
                s.create_time = now();
                scenes.add(s);
                return scene(me, s);
            }
            case "POST scene/rename": {
                Scene s = scene(me, r.s("id", ""));
                String name = need(r, "name", "名称不能为空");
                check(find(scenes, o -> o != s && o.user_id.equals(me.id) && o.name.equals(name)) == null, "名称已存在");
                s.name = name;
                return null;
            }
            case "POST scene/delete": {
                Scene s = scene(me, r.s("id", ""));
                check((Integer) scene(me, s).get("equipment_count") == 0, "分组内有设备,请先删除设备");
                scenes.remove(s);
                return null;
            }

            case "GET timing/list": {
                String sta = device(me, r.s("sta", "")).sta;
                return filter(timers, t -> t.sta.equals(sta));
            }
            case "GET timing/detail":
                return timer(me, r.s("id", ""));
            case "POST timing/update": { // saveTiming
                Timer t = timer(me, r.s("id", ""));
                t.start = r.s("start", t.start);
                t.end = r.s("end", t.end);
                t.wkocc = r.s("wkocc", t.wkocc);
                t.loop = r.i("loop", t.loop);
                t.state = r.i("state", t.state);
                t.time = now();
                return null;
            }
            case "POST timing/add": { // applyMode
                Timer t = new Timer();
                t.id = id();
                t.sta = device(me, r.s("sta", "")).sta;
                t.start = r.s("start", "");
                t.end = r.s("end", "");
                check(!t.start.isEmpty() || !t.end.isEmpty(), "开启时间和关闭时间至少添一项");
                t.wkocc = r.s("wkocc", "0000000");
                t.loop = r.i("loop", 0);
                t.is_charge = r.i("is_charge", 0);
                t.state = r.i("state", 1);
                t.time = now();
                timers.add(t);
                return null;
            }
            case "POST timing/delete": { // updateTimingState
                Timer t = timer(me, r.s("id", ""));
                timers.remove(t);
                return filter(timers, o -> o.sta.equals(t.sta));
            }
            case "GET timing/charge": { // stopEquip
                String sta = device(me, r.s("sta", "")).sta;
                return find(timers, t -> t.sta.equals(sta) && t.is_charge == 1);
            }
            case "POST timing/charge": { // toggleEquip: end is the protection's length "HH:mm"; it is kept as the clock time it ends
                String sta = device(me, r.s("sta", "")).sta;
                Timer t = find(timers, o -> o.sta.equals(sta) && o.is_charge == 1);
                if (t == null) {
                    t = new Timer();
                    t.id = id();
                    t.sta = sta;
                    t.is_charge = 1;
                    timers.add(t);
                }
                String[] length = need(r, "end", "请选择有效时间").split(":");
                t.start = r.s("start", "");
                t.wkocc = r.s("wkocc", "0000000");
                t.loop = r.i("loop", 0);
                t.state = r.i("state", 1);
                if (t.state == 1) {
                    t.time = now();
                    t.end = format("HH:mm", t.time + Integer.parseInt(length[0]) * 3600L + Integer.parseInt(length[1]) * 60L);
                }
                return null;
            }

            case "GET delay/detail": {
                String sta = device(me, r.s("sta", "")).sta;
                return find(delays, d -> d.sta.equals(sta));
            }
            case "POST delay/set": { // minutes before switching on (start) and off (end); order 0 on first, 1 off first
                String sta = device(me, r.s("sta", "")).sta;
                Delay d = find(delays, o -> o.sta.equals(sta));
                if (d == null) {
                    d = new Delay();
                    d.id = id();
                    d.sta = sta;
                    d.time = now();
                    delays.add(d);
                }
                d.start = r.s("start", "");
                d.end = r.s("end", "");
                check(!d.start.isEmpty() || !d.end.isEmpty(), "请选择延时时间");
                d.loop = r.i("loop", 0);
                d.order = r.i("order", 0);
                d.state = r.i("state", 1);
                d.update_time = now();
                d.done = 0;
                return null;
            }

            case "GET schedule/list":
                return named(filter(schedules, s -> s.user_id.equals(me.id) || s.to.equals(me.id)));
            case "POST schedule/status":
                schedule(me, r.s("id", "")).status = r.i("status", 1);
                return null;
            case "POST schedule/delete":
                schedules.remove(schedule(me, r.s("id", "")));
                return null;
            case "GET schedule/detail":
                return named(java.util.Collections.singletonList(schedule(me, r.s("id", "")))).get(0);
            case "POST schedule/update":
            case "POST schedule/add": { // saveSchedule, addPerson
                Schedule s = call.endsWith("add") ? new Schedule() : schedule(me, r.s("id", ""));
                String what = need(r, "what", "请填写事件"), time = need(r, "time", "请选择时间"), to = r.s("to", "");
                check(to.isEmpty() || persons(me).contains(users.get(to)), "请选择提醒人");
                s.what = what;
                s.time = time;
                s.wkocc = r.s("wkocc", "0000000");
                s.date = r.s("date", "");
                s.to = to.isEmpty() ? me.id : to;
                s.status = r.i("status", 1);
                s.is_finish = "0";
                if (s.id == null) {
                    s.id = id();
                    s.user_id = me.id;
                    s.source = me.nick_name;
                    s.create_time = now();
                    schedules.add(s);
                }
                return null;
            }
            case "GET schedule/persons": { // getPersonList: the user and those a device is shared with either way
                List<Object> list = new ArrayList<>();
                for (User u : persons(me)) {
                    list.add(map("id", u.id, "mobile", u.mobile, "nick_name", u.nick_name));
                }
                return list;
            }

            case "GET mode/list":
                return filter(modes, m -> m.user_id.equals(me.id));
            case "POST mode/run": { // executeUseMode: a manual mode runs now, a timed one is armed
                Mode m = mode(me, r.s("id", ""));
                m.is_activate = 1;
                if (m.trigger == 1) {
                    run(m);
                }
                return null;
            }
            case "POST mode/stop": {
                Mode m = mode(me, r.s("id", ""));
                m.is_activate = 0;
                m.run++;
                return null;
            }
            case "POST mode/delete": // executeUseModeAt
                modes.remove(mode(me, r.s("id", "")));
                return null;
            case "GET mode/detail": {
                Mode mode = mode(me, r.s("id", ""));
                List<Object> tasks = new ArrayList<>();
                for (Task t : mode.task) {
                    Device d = bySta(t.sta);
                    String name = d == null || !mine(me).contains(d) ? "" : (String) view(me, d).get("name");
                    tasks.add(map("name", name, "after", t.after, "sta", t.sta, "state", t.state, "equipment", name.isEmpty() ? null : map("name", name)));
                }
                com.google.gson.JsonObject m = GSON.toJsonTree(mode).getAsJsonObject();
                m.add("task", GSON.toJsonTree(tasks));
                return m;
            }
            case "POST mode/update":
            case "POST mode/add": { // saveUseMode, saveConfig
                Mode m = call.endsWith("add") ? new Mode() : mode(me, r.s("id", ""));
                m.name = need(r, "name", "请填写模式名称");
                m.trigger = r.i("trigger", 1);
                m.is_activate = r.i("is_activate", 0);
                m.start_time = r.s("start_time", "");
                m.is_push = r.i("is_push", 0);
                m.wkocc = r.s("wkocc", "0000000");
                JsonElement task = r.json.has("task") ? r.json.get("task") : new com.google.gson.JsonParser().parse(r.s("task", "[]"));
                m.task = GSON.fromJson(task, new TypeToken<List<Task>>() { }.getType());
                m.run++;
                if (m.id == null) {
                    m.id = id();
                    m.user_id = me.id;
                    m.create_time = now();
                    modes.add(m);
                }
                return null;
            }

            case "GET share/list": {
                Device d = device(me, r.s("sta", ""));
                check(d.user_id.equals(me.id), "只有设备所有者可以分享");
                List<Object> list = new ArrayList<>();
                for (Share s : filter(shares, s -> s.sta.equals(d.sta))) {
                    User to = users.get(s.to);
                    list.add(map("id", s.id, "status", s.status, "user", map("nick_name", to.nick_name, "mobile", to.mobile)));
                }
                return list;
            }
            case "POST share/revoke": { // updateShareState
                Share s = find(shares, o -> o.id.equals(r.s("id", "")) && o.from.equals(me.id));
                check(s != null, "分享不存在");
                s.status = 3;
                message(s.to, "share", "设备分享", me.nick_name + "解除了设备" + bySta(s.sta).name + "的分享", me.nick_name, s.sta);
                return null;
            }
            case "POST share/add": { // updateItem
                Device d = device(me, r.s("sta", ""));
                check(d.user_id.equals(me.id), "只有设备所有者可以分享");
                User to = userByMobile(need(r, "mobile", "手机号码不能为空"));
                check(to != null, "该用户未注册");
                check(to != me, "不能分享给自己");
                check(find(shares, s -> s.sta.equals(d.sta) && s.to.equals(to.id) && s.status < 2) == null, "已分享给该用户");
                Share s = new Share();
                s.id = id();
                s.sta = d.sta;
                s.from = me.id;
                s.to = to.id;
                s.name = d.name;
                shares.add(s);
                message(to.id, "share", "设备分享", me.nick_name + "向您分享了设备" + d.name, me.nick_name, d.sta);
                return null;
            }
            case "GET share/received": {
                List<Object> list = new ArrayList<>();
                for (Share s : filter(shares, s -> s.to.equals(me.id))) {
                    Device d = bySta(s.sta);
                    list.add(map("id", s.id, "name", d.name, "status", s.status, "sta", s.sta, "user_id", s.from, "from_user", map("nick_name", users.get(s.from).nick_name),
                            "equipment", map("id", d.id, "name", d.name, "scene_id", d.scene_id, "sta", d.sta, "type", d.type, "user_id", d.user_id)));
                }
                return list;
            }
            case "POST share/answer": { // saveScene: status 1 accepts into an area, 0 refuses
                Share s = find(shares, o -> o.id.equals(r.s("id", "")) && o.to.equals(me.id));
                check(s != null, "分享不存在");
                check(s.status == 0, "该分享已处理");
                boolean accept = r.i("status", 0) == 1;
                if (accept) {
                    String sceneId = sceneOf(me, need(r, "scene_id", "请选择区域")), name = r.s("name", s.name);
                    checkNameFree(me, name, sceneId);
                    s.name = name;
                    s.scene_id = sceneId;
                }
                s.status = accept ? 1 : 2;
                message(s.from, "share", "设备分享", me.nick_name + (accept ? "接受" : "拒绝") + "了设备" + bySta(s.sta).name + "的分享", me.nick_name, s.sta);
                return null;
            }

            case "GET message/list":
                return page(filter(msgs, m -> m.user_id.equals(me.id)), r);
            case "POST message/clear": // readMessage
                msgs.removeIf(m -> m.user_id.equals(me.id));
                return null;

            case "GET thing/list":
                return page(filter(things, t -> t.user_id.equals(me.id)), r);
            case "POST thing/add": { // executeThing
                Thing t = new Thing();
                t.goods = need(r, "goods", "需要存放的物品不能为空");
                t.where = need(r, "where", "存放位置不能为空");
                t.id = id();
                t.user_id = me.id;
                t.create_time = String.valueOf(now());
                things.add(0, t);
                return null;
            }
            case "POST thing/update": {
                Thing t = thing(me, r.s("id", ""));
                t.goods = r.s("goods", t.goods);
                t.where = r.s("where", t.where);
                return null;
            }
            case "POST thing/delete": // getThingDetails
                things.remove(thing(me, r.s("id", "")));
                return null;
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    /** The device stand-in's answer to smart config: it joins the network and gives its MAC, or null when it can't. */
    static synchronized String smartConfig(String ssid, String bssid, String password) {
        String wifiPassword = System.getProperty("stubserver.wifi.password");
        if (ssid.isEmpty() || bssid.isEmpty() || wifiPassword != null && !password.endsWith(wifiPassword)) {
            return null;
        }
        String mac = String.format("18fe34%06x", RANDOM.nextInt(0x1000000));
        configured.add(mac);
        return mac;
    }

    /**
     * The device stand-in unplugged or plugged in again: it goes offline or online and says so;
     * back online it then reports its state, as a device does when it reconnects.
     */
    static synchronized boolean power(String sta, boolean online) {
        Device d = bySta(sta);
        if (d == null) {
            return false;
        }
        d.online = online;
        Servers.publish(sta, online ? "connect" : "disconnect");
        if (online) {
            Servers.publish(sta, d.open ? "1" : "0");
        }
        return true;
    }

    static synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** The broker's login check: user "app", a password, and a client id that is a user's id plus a time. */
    static synchronized boolean mqttLogin(String clientId, String username, byte[] password) {
        for (String id : users.keySet()) {
            if (clientId != null && clientId.startsWith(id) && "app".equals(username) && password != null && password.length > 0) {
                return true;
            }
        }
        return false;
    }

    /** Runs once a second: timers, charge protection, delays, timed use modes and schedule reminders. */
    static synchronized void tick() {
        try {
            long now = now();
            String hm = format("HH:mm", now), today = format("yyyy-MM-dd", now);
            int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
            if (!hm.equals(lastMinute)) {
                lastMinute = hm;
                for (Timer t : new ArrayList<>(timers)) {
                    boolean once = !t.wkocc.contains("1");
                    if (t.state == 1 && t.is_charge == 1 && hm.equals(t.end)) {
                        switchTo(bySta(t.sta), false);
                        t.state = 0;
                    } else if (t.state == 1 && t.is_charge == 0 && (once || t.wkocc.charAt(weekday) == '1')) {
                        if (hm.equals(t.start)) {
                            switchTo(bySta(t.sta), true);
                        }
                        if (hm.equals(t.end)) {
                            switchTo(bySta(t.sta), false);
                        }
                        if (once && hm.equals(t.end.isEmpty() ? t.start : t.end)) {
                            t.state = 0;
                        }
                    }
                }
                for (Mode m : modes) {
                    boolean once = !m.wkocc.contains("1");
                    if (m.is_activate == 1 && m.trigger != 1 && hm.equals(m.start_time) && (once || m.wkocc.charAt(weekday) == '1')) {
                        run(m);
                        m.is_activate = once ? 0 : 1;
                    }
                }
                for (Schedule s : schedules) {
                    boolean once = !s.wkocc.contains("1");
                    if (s.status == 1 && s.is_finish.equals("0") && hm.equals(s.time)
                            && (once ? s.date.isEmpty() || s.date.equals(today) : s.wkocc.charAt(weekday) == '1')) {
                        message(s.to, "schedule", "日程提醒", s.what, s.source, "");
                        s.is_finish = once ? "1" : "0";
                    }
                }
            }
            for (Delay d : delays) {
                List<int[]> phases = new ArrayList<>(); // {minutes, switch on?}
                for (int i = 0; i < 2; i++) {
                    boolean on = (i == 0) == (d.order == 0);
                    String minutes = on ? d.start : d.end;
                    if (!minutes.isEmpty() && !minutes.equals("0")) { // "0": the side is not set
                        phases.add(new int[]{Integer.parseInt(minutes), on ? 1 : 0});
                    }
                }
                int cycle = 0;
                for (int[] p : phases) {
                    cycle += p[0];
                }
                if (d.state != 1 || cycle == 0) {
                    continue;
                }
                long minutes = (now - d.update_time) / 60, actions = minutes / cycle * phases.size(), rest = minutes % cycle;
                for (int[] p : phases) {
                    rest -= p[0];
                    actions += rest >= 0 ? 1 : 0;
                    if (rest < 0) {
                        break;
                    }
                }
                if (d.loop > 0) {
                    actions = Math.min(actions, (long) d.loop * phases.size());
                }
                if (actions > d.done) {
                    d.done = (int) actions;
                    switchTo(bySta(d.sta), phases.get((int) ((actions - 1) % phases.size()))[1] == 1);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Runs a use mode's steps, each after its delay in seconds from the one before. */
    private static void run(Mode m) {
        int run = ++m.run;
        long at = 0;
        for (int i = 0; i < m.task.size(); i++) {
            Task t = m.task.get(i);
            boolean last = i == m.task.size() - 1;
            at += t.after;
            Servers.timer.schedule(() -> {
                synchronized (Api.class) {
                    Device d = bySta(t.sta);
                    if (m.run == run && modes.contains(m) && d != null && mine(users.get(m.user_id)).contains(d)) {
                        switchTo(d, t.state == 1);
                    }
                    if (m.run == run && last && m.trigger == 1) {
                        m.is_activate = 0;
                    }
                }
            }, at, TimeUnit.SECONDS);
        }
        if (m.task.isEmpty() && m.trigger == 1) {
            m.is_activate = 0;
        }
    }

    /** The device stand-in switching: it reports its state over MQTT, and a change joins its history. */
    private static void switchTo(Device d, boolean on) {
        if (d == null || !d.online) {
            return;
        }
        if (d.open != on) {
            d.open = on;
            d.logs.add(0, map("create_time", String.valueOf(now()), "status", on ? "1" : "0"));
        }
        Servers.publish(d.sta, on ? "1" : "0");
    }

    /** Schedules with the nickname of the one each reminds. */
    private static List<Schedule> named(List<Schedule> list) {
        for (Schedule s : list) {
            s.to_user = map("nick_name", users.get(s.to).nick_name);
        }
        return list;
    }

    private static User auth(Servers.Req r) {
        Session s = r.token == null ? null : sessions.get(r.token);
        if (s == null) {
            throw new Fail(401, dropped.getOrDefault(r.token, "登录已失效,请重新登录"));
        }
        check(s.expires > now(), "权限不足");
        return s.user;
    }

    /** Ends the user's sessions but keep, telling a later call with one of them why. */
    private static void drop(User u, String keep, String reason) {
        sessions.entrySet().removeIf(e -> {
            boolean end = e.getValue().user == u && !e.getKey().equals(keep);
            if (end) {
                dropped.put(e.getKey(), reason);
            }
            return end;
        });
    }

    private static void checkCode(Servers.Req r, String mobile) {
        check(!r.s("vcode", "").isEmpty() && r.s("vcode", "").equals(vcodes.get(mobile)), "验证码错误");
        vcodes.remove(mobile);
    }

    private static User userByMobile(String mobile) {
        return find(new ArrayList<>(users.values()), u -> u.mobile.equals(mobile));
    }

    /** The user and everyone a device is shared with, in either direction. */
    private static List<User> persons(User me) {
        List<User> list = new ArrayList<>();
        list.add(me);
        for (Share s : shares) {
            User other = users.get(s.from.equals(me.id) ? s.to : s.from);
            if (s.status == 1 && (s.from.equals(me.id) || s.to.equals(me.id)) && !list.contains(other)) {
                list.add(other);
            }
        }
        return list;
    }

    /** The devices the user owns or has accepted. */
    private static List<Device> mine(User me) {
        return filter(devices, d -> d.user_id.equals(me.id) || grant(me, d) != null);
    }

    private static Share grant(User me, Device d) {
        return find(shares, s -> s.sta.equals(d.sta) && s.to.equals(me.id) && s.status == 1);
    }

    private static Device bySta(String sta) {
        return find(devices, d -> d.sta.equals(sta));
    }

    private static Device device(User me, String sta) {
        Device d = bySta(sta);
        check(d != null && mine(me).contains(d), "设备不存在");
        return d;
    }

    private static Device deviceById(User me, String id) {
        Device d = find(mine(me), o -> o.id.equals(id));
        check(d != null, "设备不存在");
        return d;
    }

    /** A device as the user sees it: an accepted share carries its own name and area. */
    private static Map<String, Object> view(User me, Device d) {
        Share g = grant(me, d);
        return map("id", d.id, "user_id", d.user_id, "name", g == null ? d.name : g.name, "sta", d.sta, "scene_id", g == null ? d.scene_id : g.scene_id,
                "type", d.type, "password", d.password, "nick_name", users.get(d.user_id).nick_name, "isOnline", d.online, "isOpen", d.open);
    }

    private static void checkNameFree(User me, String name, String sceneId) {
        for (Device d : mine(me)) {
            check(!(name.equals(view(me, d).get("name")) && sceneId.equals(view(me, d).get("scene_id"))), "设备名称已存在");
        }
    }

    private static String sceneOf(User me, String id) {
        check(id.isEmpty() || find(scenes, s -> s.id.equals(id) && s.user_id.equals(me.id)) != null, "区域不存在");
        return id;
    }

    private static Scene scene(User me, String id) {
        Scene s = find(scenes, o -> o.id.equals(id) && o.user_id.equals(me.id));
        check(s != null, "分组不存在");
        return s;
    }

    private static Map<String, Object> scene(User me, Scene s) {
        int count = 0, online = 0;
        for (Device d : mine(me)) {
            if (s.id.equals(view(me, d).get("scene_id"))) {
                count++;
                online += d.online ? 1 : 0;
            }
        }
        return map("id", s.id, "name", s.name, "user_id", s.user_id, "create_time", s.create_time, "equipment_count", count, "equipment_online_count", online);
    }

    private static Timer timer(User me, String id) {
        Timer t = find(timers, o -> o.id.equals(id));
        check(t != null, "定时不存在");
        device(me, t.sta);
        return t;
    }

    private static Schedule schedule(User me, String id) {
        Schedule s = find(schedules, o -> o.id.equals(id) && (o.user_id.equals(me.id) || o.to.equals(me.id)));
        check(s != null, "日程不存在");
        return s;
    }

    private static Mode mode(User me, String id) {
        Mode m = find(modes, o -> o.id.equals(id) && o.user_id.equals(me.id));
        check(m != null, "模式不存在");
        return m;
    }

    private static Thing thing(User me, String id) {
        Thing t = find(things, o -> o.id.equals(id) && o.user_id.equals(me.id));
        check(t != null, "记事不存在");
        return t;
    }

    private static void message(String userId, String type, String title, String content, String from, String sta) {
        Msg m = new Msg();
        m.id = id();
        m.type = type;
        m.title = title;
        m.content = content;
        m.from = from;
        m.sta = sta;
        m.user_id = userId;
        m.create_time = String.valueOf(now());
        msgs.add(0, m);
    }

    /** One page (1-based) of a list; null past its end. */
    private static <T> List<T> page(List<T> all, Servers.Req r) {
        int limit = r.i("limit", 10), from = (r.i("page", 1) - 1) * limit;
        return from >= all.size() ? null : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static String need(Servers.Req r, String key, String msg) {
        String v = r.s(key, "");
        check(!v.isEmpty(), msg);
        return v;
    }

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(200, msg);
        }
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (p.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    private static <T> T find(List<T> list, Predicate<T> p) {
        List<T> found = filter(list, p);
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }

    private static String id() {
        return String.valueOf(++seq);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }
}
