/*
 * Keeps every record in memory, loaded once from the seed JSON. Gson maps untyped numbers to Long
 * or Double. The constructor turns each parcel's months_ago and hours_ago into a create_month and
 * an update_time based on the current clock. sendCode stores a code that login or addFamilyMember
 * uses up, and login maps a new random token to the user so that user(token) can find them. pickUp
 * changes parcels from type 1 to type 2 and puts a line at the head of their waybill traces. Those
 * changes show in later groups, dataDetail, personTickets and waybill replies.
 */
package com.dravedex.stub.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * In-memory state of the stand-in backend (users, tokens, SMS codes, stations, parcels, waybill
 * traces, family members, pay orders) and the operations on it. Built from the seed text; every
 * method is synchronized. A failed operation throws {@link Fail}, which the server turns into an
 * envelope ({code,msg}) or a bare ({statusCode,message}) reply.
 */
final class BackendState {

    /** An expected failure: a reply code and a message for the user. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        String uid, mobile, password, nickname, avatar, invite_code, registration_id;
        int shares;
    }

    static final class Station {
        String uid, stage_name, city_address, mobile, address;
        int app;
    }

    static final class Parcel {
        String ticket_no, send_no, mobile, uid, address, is_push_bdq, create_month;
        int app, type, months_ago;
        long update_time, hours_ago;
    }

    static final class Waybill {
        String expName, expStatus, takeTime;
        List<Map<String, Object>> pic = new ArrayList<>();
        List<Map<String, Object>> list = new ArrayList<>();
    }

    /** Shape of seed.json. */
    static final class Seed {
        List<User> users = new ArrayList<>();
        List<Station> stations = new ArrayList<>();
        List<Parcel> parcels = new ArrayList<>();
        Map<String, Waybill> waybills = new HashMap<>();
        Map<String, Object> version;
        Map<String, Object> configs = new HashMap<>();
        List<String> guide = new ArrayList<>();
    }

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String baseUrl;
    private final Seed seed;
    private final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>(); // mobile → unused code
    private final Map<String, String> sentCodes = new HashMap<>();    // mobile → last code sent
    private final Map<String, Map<String, String>> families = new HashMap<>(); // owner → phone → name
    private final List<Map<String, Object>> orders = new ArrayList<>();

    BackendState(String seedJson, String baseUrl) {
        this.baseUrl = baseUrl;
        this.seed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                .fromJson(seedJson, Seed.class);
        for (User u : seed.users) usersByMobile.put(u.mobile, u);
        // The seed dates parcels relative to today: the month they came in and the hours since their last change.
        long now = System.currentTimeMillis() / 1000;
        for (Parcel p : seed.parcels) {
            p.create_month = YearMonth.now().minusMonths(p.months_ago).format(DateTimeFormatter.ofPattern("yyyyMM"));
            p.update_time = now - p.hours_ago * 3600;
        }
    }

    // ---- helpers -------------------------------------------------------------------------

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean validMobile(String m) {
        return m != null && m.matches("1[3-9]\\d{9}");
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String randomString(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- SMS codes and users ---------------------------------------------------------------

    /** "Sends" a fresh 6-digit code to the mobile (printed to stdout); throws on a bad number. */
    synchronized String sendCode(String mobile) {
        if (!validMobile(mobile)) throw new Fail(1, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        pendingCodes.put(mobile, code);
        sentCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    synchronized String lastCode(String mobile) {
        return sentCodes.get(mobile);
    }

    /** True (and the code is used up) if it is the last code sent to that mobile. */
    private boolean takeCode(String mobile, String code) {
        if (empty(code) || !code.equals(pendingCodes.get(mobile))) return false;
        pendingCodes.remove(mobile);
        return true;
    }

    synchronized Map<String, Object> login(String mobile, String smsCode, String password) {
        if (!validMobile(mobile)) throw new Fail(1, "手机号格式不正确");
        User u = usersByMobile.get(mobile);
        if (!empty(smsCode)) {
            if (!takeCode(mobile, smsCode)) throw new Fail(1, "验证码错误");
            if (u == null) u = newUser(mobile);
        } else if (!empty(password)) {
            if (u == null || empty(u.password) || !u.password.equals(password)) throw new Fail(1, "账号或密码错误");
        } else {
            throw new Fail(1, "请输入验证码");
        }
        String token = randomString("0123456789abcdef", 32);
        usersByToken.put(token, u);
        Map<String, Object> data = obj("token", token);
        data.putAll(userInfo(u));
        return data;
    }

    private User newUser(String mobile) {
        int max = 10000;
        for (User x : usersByMobile.values()) {
            try { max = Math.max(max, Integer.parseInt(x.uid)); } catch (NumberFormatException ignored) { }
        }
        User u = new User();
        u.uid = String.valueOf(max + 1);
        u.mobile = mobile;
        u.password = "";
        u.nickname = "用户" + mobile.substring(7);
        u.avatar = baseUrl + "/static/avatar/" + u.uid + ".png";
        u.invite_code = randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        usersByMobile.put(mobile, u);
        return u;
    }

    /** The user owning the token; 403 if the token is missing or unknown. */
    synchronized User user(String token) {
        User u = token == null ? null : usersByToken.get(token);
        if (u == null) throw new Fail(403, "登录已失效");
        return u;
    }

    synchronized Map<String, Object> userInfo(User u) {
        return obj("uid", u.uid, "mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar,
                "invite_code", u.invite_code);
    }

    synchronized void setAlias(User u, String registrationId) {
        u.registration_id = registrationId;
    }

    synchronized int share(User u) {
        return ++u.shares;
    }

    /** An unpaid order kept in memory, with WeChat-style pay parameters. */
    synchronized Map<String, Object> upgradeOrder(User u, String id, String upgradeType, String type) {
        Map<String, Object> pay = obj("appid", "wxstub0000000000", "partnerid", "1900000109",
                "prepayid", "wx" + now() + randomString("0123456789", 8),
                "noncestr", randomString("abcdefghijklmnopqrstuvwxyz0123456789", 16),
                "timestamp", String.valueOf(now()), "package", "Sign=WXPay");
        StringBuilder plain = new StringBuilder();
        new java.util.TreeMap<>(pay).forEach((k, v) -> plain.append(k).append('=').append(v).append('&'));
        pay.put("sign", md5(plain.append("key=stubkey").toString()));
        orders.add(obj("uid", u.uid, "id", id, "upgrade_type", upgradeType, "type", type,
                "prepayid", pay.get("prepayid"), "paid", false));
        return pay;
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- app info ------------------------------------------------------------------------

    synchronized Map<String, Object> config(String name) {
        if (empty(name)) return new LinkedHashMap<>(seed.configs);
        Object c = seed.configs.get(name);
        return obj(name, c == null ? new LinkedHashMap<>() : c);
    }

    /** The seeded version info if it is newer than {@code current}, else null. */
    synchronized Map<String, Object> newerVersion(String current) {
        if (seed.version == null) return null;
        return compareVersions(String.valueOf(seed.version.get("version")), current == null ? "0" : current) > 0
                ? seed.version : null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    synchronized List<String> guide() {
        return seed.guide;
    }


    // ---- parcels -------------------------------------------------------------------------

    private Station station(String uid, String app) {
        for (Station s : seed.stations) {
            if (s.uid.equals(uid) && String.valueOf(s.app).equals(app)) return s;
        }
        return null;
    }

    /** A parcel as the bare parcel calls send it (type and app numbers, the rest strings). */
    private static Map<String, Object> item(Parcel p) {
        return obj("ticket_no", p.ticket_no, "send_no", p.send_no, "mobile", p.mobile, "kehumobile", p.mobile,
                "address", p.address, "update_time", String.valueOf(p.update_time), "type", p.type,
                "is_push_bdq", p.is_push_bdq, "uid", p.uid, "app", p.app);
    }

    private Map<String, Object> group(String name, String mobile, Station at, boolean withFetched) {
        List<Object> daishou = new ArrayList<>(), yiqu = new ArrayList<>();
        for (Parcel p : newestFirst()) {
            if (!p.mobile.equals(mobile) || (at != null && !(p.uid.equals(at.uid) && p.app == at.app))) continue;
            if (p.type == 1) daishou.add(item(p));
            else if (withFetched) yiqu.add(item(p));
        }
        return obj("name", name, "list", obj("daishou", daishou, "yiqu", yiqu));
    }

    private List<Parcel> newestFirst() {
        List<Parcel> list = new ArrayList<>(seed.parcels);
        list.sort((a, b) -> Long.compare(b.update_time, a.update_time));
        return list;
    }

    /** The user's own group, then one group per family member the user added. */
    synchronized List<Object> groups(String mobile) {
        List<Object> groups = new ArrayList<>();
        groups.add(group("我的快递", mobile, null, true));
        families.getOrDefault(mobile, Map.of()).forEach((phone, name) -> groups.add(group(name, phone, null, true)));
        return groups;
    }

    /** Station detail and the mobile's pending parcels there; 404 for an unknown station. */
    synchronized Map<String, Object> stationDetail(String mobile, String uid, String app) {
        Station s = station(uid, app);
        if (s == null) throw new Fail(404, "未找到该驿站");
        return obj("detail", obj("stage_name", s.stage_name, "city_address", s.city_address, "mobile", s.mobile,
                "address", s.address), "list", List.of(group("我的快递", mobile, s, false)));
    }

    /**
     * Marks the mobile's pending parcels fetched, at one station (uid and app given) or at all of
     * them (uid empty), and adds a line to their waybill traces. Returns how many were picked up.
     */
    synchronized int pickUp(String mobile, String uid, String app) {
        Station at = empty(uid) ? null : station(uid, app);
        if (!empty(uid) && at == null) return 0;
        int n = 0;
        long t = now();
        for (Parcel p : seed.parcels) {
            if (p.type != 1 || !p.mobile.equals(mobile) || (at != null && !(p.uid.equals(at.uid) && p.app == at.app))) continue;
            p.type = 2;
            p.update_time = t;
            n++;
            Waybill w = seed.waybills.get(p.ticket_no);
            if (w != null) {
                w.expStatus = "已签收";
                w.list.add(0, obj("status", "已签收，取件人：" + mobile + "（一键取件）",
                        "time", TIME.format(Instant.ofEpochSecond(t).atZone(ZONE))));
            }
        }
        return n;
    }

    synchronized void addFamilyMember(String owner, String name, String phone, String code) {
        if (empty(name) || name.trim().isEmpty()) throw new Fail(400, "请输入姓名");
        if (!validMobile(phone)) throw new Fail(400, "手机号格式不正确");
        if (phone.equals(owner)) throw new Fail(400, "不能添加自己");
        Map<String, String> fam = families.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        if (fam.containsKey(phone)) throw new Fail(400, "该成员已添加");
        if (!takeCode(phone, code)) throw new Fail(400, "验证码错误");
        fam.put(phone, name.trim());
    }

    /** The waybill trace; code 1 when unknown. */
    synchronized Map<String, Object> waybill(String ticketNo) {
        Waybill w = ticketNo == null ? null : seed.waybills.get(ticketNo);
        if (w == null) throw new Fail(1, "未查询到该运单");
        return obj("expName", w.expName, "ticket_no", ticketNo, "expStatus", w.expStatus, "takeTime", w.takeTime,
                "pic", new ArrayList<>(w.pic), "list", new ArrayList<>(w.list));
    }

    /** The mobile's parcels at one station, newest first: page (from 1) of num parcels (10 unless given). */
    synchronized List<Object> dataDetail(String mobile, String uid, String app, String page, String num) {
        List<Object> list = new ArrayList<>();
        for (Parcel p : newestFirst()) {
            if (p.mobile.equals(mobile) && p.uid.equals(uid) && String.valueOf(p.app).equals(app))
                list.add(obj("ticket_no", p.ticket_no, "send_no", p.send_no, "type", String.valueOf(p.type)));
        }
        int n = empty(num) ? 10 : Integer.parseInt(num), from = Math.min(list.size(), n * (empty(page) ? 0 : Integer.parseInt(page) - 1));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + n)));
    }

    /** The mobile's parcels created in month yyyyMM (default: this month), in the personTicket shape. */
    synchronized List<Object> personTickets(String mobile, String month) {
        if (empty(month)) month = YearMonth.now(ZONE).format(DateTimeFormatter.ofPattern("yyyyMM"));
        List<Object> list = new ArrayList<>();
        for (Parcel p : newestFirst()) {
            if (!p.mobile.equals(mobile) || !month.equals(p.create_month)) continue;
            Station s = station(p.uid, String.valueOf(p.app));
            Waybill w = seed.waybills.get(p.ticket_no);
            list.add(obj("ticket_no", p.ticket_no, "send_no", p.send_no, "mobile", p.mobile, "kehumobile", p.mobile,
                    "address", p.address, "content", "凭取件码" + p.send_no + "到" + (s == null ? "驿站" : s.stage_name) + "取件",
                    "type", String.valueOf(p.type), "is_push_bdq", p.is_push_bdq,
                    "update_time", String.valueOf(p.update_time), "ename", w == null ? "" : w.expName,
                    "uid", p.uid, "app", String.valueOf(p.app), "create_month", p.create_month));
        }
        return list;
    }
}
