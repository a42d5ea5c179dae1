// Stand-in for the app's backend server: its data, i.e. the seed catalogue (seed.json) and the state that requests change
// (users, tokens, SMS codes, family members, schedules and slots, orders, comments, follows, feedback, messages, files).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.ApiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/** The stub server's state. Every method runs under the server's lock (the server synchronizes on the store). */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A user account; the non-transient fields are the personalDetails answer. */
    static final class User {
        String birthday = "", idType = "", gender = "", nickName = "", pname = "", authStatus = "0", mobile, zcip = "",
                idNumber = "", lastLoginIp = "", imgurl = "", lxdz = "", lastLoginTime = "", email = "", nation = "", zcly = "1", rzqd = "";
        transient String password;
        transient final List<Member> members = new ArrayList<>();
        transient final List<Map<String, Object>> notices = new ArrayList<>(), msgs = new ArrayList<>(),
                follows = new ArrayList<>(), feedback = new ArrayList<>();
    }

    /** A family member (patient) of a user; relation "0" is the verified account holder. */
    static final class Member {
        String id, patientName, relation, gender, birthdate, address = "", imgPath = "", idNumber, idNumberType, mobile = "",
                nationality = "", userType = "1";
        transient User owner;
    }

    /** One schedule (a doctor's or a department general clinic's half-day) with its slot counters. */
    static final class Schedule {
        String tscid, jgbm, deptId, drId, date, daySection, regType, regAmt;
        int count, used;
        boolean numbered;
        /** Numbered slots still free: seqnum -> medTime. */
        final TreeMap<Integer, String> free = new TreeMap<>();
    }

    /** An order: kind "1" appointment, "2" registration, "mz" clinic-bill payment, "yjj" in-patient deposit. */
    static final class Order {
        String orderNum, kind, status = "1", regType = "", jgbm, deptId, deptName, drId, drName, tscid, date, daySection, seqnum, medTime,
                amount, zljd, payChannel = "", interid, created, paidAt;
        User user;
        Member member;
        List<String> receipts = new ArrayList<>();
        long deadline;
        /** Pay orders (orderPay) handed out for this order. */
        int payOrders;
        boolean commented;

        String regTypeName() {
            return "1".equals(regType) ? "普通号" : "2".equals(regType) ? "副高号" : "3".equals(regType) ? "专家号" : "";
        }

        /** The status the app sees: an unpaid registration past its deadline is "14", a past appointment "4". */
        String state() {
            if ("2".equals(kind) && "1".equals(status) && System.currentTimeMillis() > deadline) {
                return "14";
            }
            if ("1".equals(kind) && ("1".equals(status) || "8".equals(status)) && date.compareTo(day(0)) < 0) {
                return "4";
            }
            return status;
        }
    }

    final String base;
    final JsonObject seed;
    final Map<String, JsonObject> hospitals = new LinkedHashMap<>(), depts = new LinkedHashMap<>(), doctors = new LinkedHashMap<>();
    final Map<String, JsonObject> patients = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>(), tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, Member> members = new HashMap<>();
    final Map<String, Schedule> schedules = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> hosComments = new ArrayList<>(), docComments = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    String lastOrder;
    private int seq = 1000;

    Store(String base) {
        this.base = base;
        seed = new JsonParser().parse(resource("/stubserver/seed.json").replace("{base}", base)).getAsJsonObject();
        for (JsonElement h : seed.getAsJsonArray("hospitals")) {
            hospitals.put(str(h, "jgbm"), h.getAsJsonObject());
            for (JsonElement d : arr(h, "depts")) {
                d.getAsJsonObject().addProperty("jgbm", str(h, "jgbm"));
                depts.put(str(d, "deptId"), d.getAsJsonObject());
                for (JsonElement doc : arr(d, "doctors")) {
                    doc.getAsJsonObject().addProperty("jgbm", str(h, "jgbm"));
                    doc.getAsJsonObject().addProperty("deptId", str(d, "deptId"));
                    doc.getAsJsonObject().addProperty("deptName", str(d, "deptName"));
                    doctors.put(str(doc, "drId"), doc.getAsJsonObject());
                }
            }
        }
        for (JsonElement p : seed.getAsJsonArray("patients")) {
            patients.put(str(p, "idNumber"), p.getAsJsonObject());
        }
        for (JsonObject d : depts.values()) {
            if (d.has("clinic")) {
                addSchedules(d.getAsJsonObject("clinic"), d, null);
            }
        }
        for (JsonObject doc : doctors.values()) {
            addSchedules(doc, depts.get(str(doc, "deptId")), doc);
        }
        for (String kind : new String[]{"hosComments", "docComments"}) {
            for (JsonElement c : seed.getAsJsonArray(kind)) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : c.getAsJsonObject().entrySet()) {
                    m.put(e.getKey(), e.getValue().getAsString());
                }
                m.remove("daysAgo");
                m.put("cjrq", day(-c.getAsJsonObject().get("daysAgo").getAsInt()) + " 10:00:00");
                ("hosComments".equals(kind) ? hosComments : docComments).add(m);
            }
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            seedUser(u.getAsJsonObject());
        }
    }

    // ---- seed -------------------------------------------------------------------------------------------------

    private void addSchedules(JsonObject plan, JsonObject dept, JsonObject doc) {
        for (int d = 0; d < seed.get("scheduleDays").getAsInt(); d++) {
            if (plan.has("offDays") && plan.getAsJsonArray("offDays").toString().matches(".*\\b" + d + "\\b.*")) {
                continue;
            }
            for (JsonElement sec : plan.getAsJsonArray("sections")) {
                Schedule s = new Schedule();
                s.jgbm = str(dept, "jgbm");
                s.deptId = str(dept, "deptId");
                s.drId = doc == null ? null : str(doc, "drId");
                s.date = day(d);
                s.daySection = sec.getAsString();
                s.regType = str(plan, "regType");
                s.regAmt = str(plan, "regAmt");
                s.count = plan.get("countNum").getAsInt();
                s.numbered = !plan.has("numbered") || plan.get("numbered").getAsBoolean();
                s.tscid = "T" + (doc == null ? s.deptId : s.drId) + s.date.replace("-", "") + s.daySection;
                int start = "2".equals(s.daySection) ? 14 * 60 : "3".equals(s.daySection) ? 18 * 60 + 30 : 8 * 60;
                for (int i = 1; s.numbered && i <= s.count; i++) {
                    s.free.put(i, hhmm(start + (i - 1) * 15) + "-" + hhmm(start + i * 15));
                }
                for (int i = 0; plan.has("preUsed") && i < plan.get("preUsed").getAsInt(); i++) {
                    take(s, "");
                }
                schedules.put(s.tscid, s);
            }
        }
    }

    private void seedUser(JsonObject u) {
        User user = newUser(str(u, "mobile"), str(u, "password"));
        user.nickName = str(u, "nickName");
        user.email = str(u, "email");
        user.lxdz = str(u, "lxdz");
        JsonObject v = u.getAsJsonObject("verify");
        if (v != null) {
            verify(user, str(v, "name"), str(v, "idNumber"), str(v, "idType"), idGender(str(v, "idNumber")),
                    idBirth(str(v, "idNumber")), str(v, "nation"), str(v, "rzqd"));
        }
        for (JsonElement m : arr(u, "members")) {
            Member mem = GSON.fromJson(m, Member.class);
            mem.gender = idGender(mem.idNumber);
            mem.birthdate = idBirth(mem.idNumber);
            addMember(user, mem);
        }
        for (JsonElement b : arr(u, "bookings")) {
            JsonObject bo = b.getAsJsonObject();
            String tscid = "T" + str(bo, "drId") + day(bo.get("day").getAsInt()).replace("-", "") + str(bo, "daySection");
            Order o = book(user, user.members.get(bo.get("member").getAsInt()), schedules.get(tscid), "", "1", str(bo, "kind"));
            if (bo.has("paid")) {
                markPaid(o.orderNum);
            }
        }
        for (JsonElement f : arr(u, "feedback")) {
            Map<String, Object> fb = feedback(user, f.getAsJsonObject().get("type").getAsInt(), str(f, "data"), "", "2");
            fb.put("cjrq", day(-f.getAsJsonObject().get("daysAgo").getAsInt()) + " 09:00:00");
            fb.put("state", str(f, "state"));
            fb.put("cljg", str(f, "cljg"));
        }
    }

    // ---- users, members, messages ------------------------------------------------------------------------------

    User newUser(String mobile, String password) {
        User u = new User();
        u.mobile = mobile;
        u.password = password;
        for (JsonElement n : seed.getAsJsonArray("notices")) {
            u.notices.add(m("id", id("N"), "title", str(n, "title"), "content", str(n, "content"), "create_time", now(), "status", "0"));
        }
        users.put(mobile, u);
        return u;
    }

    /** The user the token belongs to; an unknown or ended token is code 1001. */
    User user(String token) {
        User u = tokens.get(token);
        if (u == null) {
            throw new ApiError(1001, "登录已失效，请重新登录");
        }
        return u;
    }

    /** A family member of this user. */
    Member member(User u, String id) {
        Member m = members.get(id);
        if (m == null || m.owner != u) {
            throw new ApiError(10000, "就诊人不存在");
        }
        return m;
    }

    void addMember(User u, Member m) {
        m.id = id("M");
        m.owner = u;
        if ("0".equals(m.relation)) {
            u.members.add(0, m);
        } else {
            u.members.add(m);
        }
        members.put(m.id, m);
    }

    /** Real-name verification passed: the profile takes the data and the holder becomes the relation-"0" member. */
    void verify(User u, String name, String idNumber, String idType, String gender, String birthday, String nation, String rzqd) {
        JsonObject p = patients.get(idNumber);
        if (p != null && !str(p, "name").equals(name)) {
            throw new ApiError(10000, "姓名与证件号码不一致");
        }
        u.authStatus = "1";
        u.rzqd = rzqd;
        u.pname = name;
        u.idNumber = idNumber;
        u.idType = idType;
        u.gender = gender;
        u.birthday = birthday;
        u.nation = blank(nation) ? u.nation : nation;
        Member self = !u.members.isEmpty() && "0".equals(u.members.get(0).relation) ? u.members.get(0) : null;
        if (self == null) {
            self = new Member();
            self.relation = "0";
            addMember(u, self);
        }
        self.patientName = name;
        self.idNumber = idNumber;
        self.idNumberType = idType;
        self.gender = gender;
        self.birthdate = birthday;
        self.mobile = u.mobile;
        syncSelf(u);
    }

    /** Keeps the relation-"0" member's address, photo and nationality equal to the profile's. */
    void syncSelf(User u) {
        if (!u.members.isEmpty() && "0".equals(u.members.get(0).relation)) {
            u.members.get(0).address = u.lxdz;
            u.members.get(0).imgPath = u.imgurl;
            u.members.get(0).nationality = u.nation;
        }
    }

    void checkSms(String mobile, String code) {
        if (blank(code) || !code.equals(sms.get(mobile))) {
            throw new ApiError(10000, "验证码错误");
        }
    }

    /** A medical message: type "1" registration, "2" appointment, "3" closure/cancel, "4" payment. */
    void medMsg(User u, String type, String subject, String text) {
        u.msgs.add(0, m("id", id("Y"), "type", type, "subject", subject, "message", text, "dateTime", now(), "status", "1"));
    }

    Map<String, Object> feedback(User u, int type, String data, String address, String fkqd) {
        Map<String, Object> f = m("id", id("F"), "type", type, "data", data, "address", address, "fkqd", fkqd, "state", "1",
                "cjrq", now(), "xgrq", now(), "cljg", "", "evaluationContent", "", "evaluationNum", "", "evaluationTime", "",
                "fkName", u.pname, "fkPhone", u.mobile);
        u.feedback.add(0, f);
        return f;
    }

    // ---- booking and orders ------------------------------------------------------------------------------------

    /** Takes a slot of the schedule (the given seqnum, or the first free one) for the member and creates the order. */
    Order book(User u, Member mem, Schedule s, String seqnum, String zljd, String kind) {
        for (Order o : orders.values()) {
            if (s.tscid.equals(o.tscid) && o.member == mem && !"2".equals(o.status) && !"17".equals(o.status) && !"14".equals(o.state())) {
                throw new ApiError(8001, "该就诊人已预约该时段，请勿重复预约");
            }
        }
        String[] slot = take(s, seqnum);
        JsonObject h = hospitals.get(s.jgbm);
        JsonObject doc = s.drId == null ? null : doctors.get(s.drId);
        Order o = new Order();
        o.kind = !blank(kind) ? kind : s.date.equals(day(0)) ? "2" : "1";
        o.orderNum = ("2".equals(o.kind) ? "GH" : "YY") + LocalDate.now().toString().replace("-", "") + id("");
        o.user = u;
        o.member = mem;
        o.jgbm = s.jgbm;
        o.deptId = s.deptId;
        o.deptName = str(depts.get(s.deptId), "deptName");
        o.drId = s.drId;
        o.drName = doc == null ? "" : str(doc, "drName");
        o.tscid = s.tscid;
        o.date = s.date;
        o.daySection = s.daySection;
        o.seqnum = slot[0];
        o.medTime = slot[1];
        o.amount = s.regAmt;
        o.regType = s.regType;
        o.zljd = blank(zljd) ? "1" : zljd;
        o.created = now();
        if ("2".equals(o.kind)) {
            o.deadline = System.currentTimeMillis() + seed.get("payMinutes").getAsLong() * 60000;
        } else if (h.get("appointPay").getAsBoolean()) {
            o.status = "18";
        }
        h.addProperty("reservations", h.get("reservations").getAsInt() + 1);
        if (doc != null) {
            doc.addProperty("appointnum", doc.get("appointnum").getAsInt() + 1);
        }
        orders.put(o.orderNum, o);
        lastOrder = o.orderNum;
        String what = str(h, "jgmc") + " " + o.deptName + " " + (doc == null ? "普通门诊" : o.drName) + "，就诊时间 " + o.date + " " + o.medTime
                + "，就诊人 " + mem.patientName + "，订单号 " + o.orderNum + "。";
        if ("2".equals(o.kind)) {
            medMsg(u, "1", "挂号成功，待支付", "您已挂号：" + what + "请在" + seed.get("payMinutes").getAsInt() + "分钟内完成支付。");
        } else {
            medMsg(u, "2", "预约成功", "您已预约：" + what + ("18".equals(o.status) ? "请尽快完成支付。" : ""));
        }
        return o;
    }

    /** Takes a slot: {seqnum, medTime}. A full schedule or a taken seqnum is refused. */
    String[] take(Schedule s, String seqnum) {
        if (s.used >= s.count) {
            throw new ApiError(8001, "该时段号源已约满");
        }
        if (!s.numbered) {
            s.used++;
            return new String[]{"" + s.used, "2".equals(s.daySection) ? "14:00-17:30" : "3".equals(s.daySection) ? "18:30-21:00" : "08:00-12:00"};
        }
        Integer k = blank(seqnum) ? s.free.firstKey() : Integer.valueOf(seqnum);
        String t = s.free.remove(k);
        if (t == null) {
            throw new ApiError(8001, "该号源已被预约，请选择其他号源");
        }
        s.used++;
        return new String[]{"" + k, t};
    }

    /** Gives an order's slot back to its schedule. */
    void release(Order o) {
        Schedule s = schedules.get(o.tscid);
        if (s != null) {
            s.used--;
            if (s.numbered) {
                s.free.put(Integer.valueOf(o.seqnum), o.medTime);
            }
        }
    }

    Order newOrder(User u, Member mem, String kind, String prefix, String jgbm, String amount, String payChannel) {
        Order o = new Order();
        o.orderNum = prefix + LocalDate.now().toString().replace("-", "") + id("");
        o.kind = kind;
        o.user = u;
        o.member = mem;
        o.jgbm = jgbm;
        o.amount = amount;
        o.payChannel = payChannel;
        o.created = now();
        orders.put(o.orderNum, o);
        lastOrder = o.orderNum;
        return o;
    }

    /** An order of this user; unknown is code 8001. */
    Order order(User u, String orderNum) {
        Order o = orders.get(orderNum);
        if (o == null || o.user != u) {
            throw new ApiError(8001, "订单不存在");
        }
        return o;
    }

    /** Settles an order as paid, with its effect on bookings, bills or the in-patient deposit. */
    void markPaid(String orderNum) {
        Order o = orders.get(orderNum);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderNum);
        }
        if (o.paidAt != null) {
            return;
        }
        o.paidAt = now();
        String text = "订单 " + o.orderNum + " 已支付 " + o.amount + " 元。";
        if ("1".equals(o.kind) || "2".equals(o.kind)) {
            o.status = "8";
        } else if ("mz".equals(o.kind)) {
            for (String r : o.receipts) {
                JsonObject b = bill(patients.get(o.member.idNumber), o.jgbm, r);
                b.addProperty("payStatus", "2");
                b.addProperty("payDate", o.paidAt);
            }
        } else {
            JsonObject deposit = new JsonObject();
            deposit.addProperty("preAmt", o.amount);
            deposit.addProperty("prepayDate", o.paidAt);
            deposit.addProperty("preReceipt", o.orderNum);
            deposit.addProperty("payWay", blank(o.payChannel) ? "1" : o.payChannel);
            stay(o.interid)[1].getAsJsonArray("deposits").add(deposit);
            text = "住院号 " + o.interid + " 预交金 " + o.amount + " 元已缴纳。";
        }
        medMsg(o.user, "4", "支付成功", text);
    }

    /** The order-info string handed to the payment SDK. */
    static String payData(Order o, String channel) {
        return "out_trade_no=" + o.orderNum + "&total_amount=" + o.amount + "&subject=" + ("mz".equals(o.kind) ? "门诊缴费"
                : "yjj".equals(o.kind) ? "住院预交金" : "挂号费") + "&pay_channel=" + channel + "&timestamp=" + now();
    }

    Map<String, Object> payResult(Order o) {
        return m("status", o.paidAt != null ? "true" : "false", "orderNum", o.orderNum, "zfje", o.amount, "cjrq", o.created,
                "zfrq", o.paidAt == null ? "" : o.paidAt, "ddh", o.orderNum, "djh", o.paidAt == null ? "" : "PJ" + o.orderNum);
    }

    // ---- seeded patient records --------------------------------------------------------------------------------

    /** The seeded records of the patient a member is (matched by ID number), or an empty record. */
    JsonObject patient(Member m) {
        JsonObject p = patients.get(m.idNumber);
        if (p == null) {
            p = new JsonObject();
            for (String k : new String[]{"bills", "labs", "exams", "stays"}) {
                p.add(k, new JsonArray());
            }
        }
        return p;
    }

    JsonObject bill(JsonObject patient, String jgbm, String receiptNo) {
        for (JsonElement b : arr(patient, "bills")) {
            if (str(b, "jgbm").equals(jgbm) && str(b, "receiptNo").equals(receiptNo)) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    /** {patient, stay} of an admission number, or code 8001. */
    JsonObject[] stay(String interid) {
        for (JsonObject p : patients.values()) {
            for (JsonElement s : arr(p, "stays")) {
                if (str(s, "interid").equals(interid)) {
                    return new JsonObject[]{p, s.getAsJsonObject()};
                }
            }
        }
        throw new ApiError(8001, "暂无住院信息");
    }

    /** Whether one of the user's members is this seeded patient. */
    boolean owns(User u, JsonObject patient) {
        for (Member m : u.members) {
            if (m.idNumber != null && m.idNumber.equals(str(patient, "idNumber"))) {
                return true;
            }
        }
        return false;
    }

    /** The sum of a field over a list, each times another field when one is named (price x quantity). */
    static BigDecimal sum(JsonElement list, String field, String times) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonElement e : list.getAsJsonArray()) {
            t = t.add(new BigDecimal(str(e, field)).multiply(times == null ? BigDecimal.ONE : new BigDecimal(str(e, times))));
        }
        return t.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    // ---- helpers -----------------------------------------------------------------------------------------------

    String id(String prefix) {
        return prefix + (++seq);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The listed fields of a seed object. */
    static Map<String, Object> pick(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            if (o.has(k)) {
                m.put(k, o.get(k));
            }
        }
        return m;
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonArray arr(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null ? new JsonArray() : v.getAsJsonArray();
    }

    /** Absent, empty, or the text "null" (what the app sends for ""+null). */
    static boolean blank(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    /** Whether the date (first 10 chars) lies in [start, end]; a blank bound is open. */
    static boolean inRange(String date, String start, String end) {
        String d = date.length() > 10 ? date.substring(0, 10) : date;
        return (blank(start) || d.compareTo(start) >= 0) && (blank(end) || d.compareTo(end) <= 0);
    }

    /** One page (1-based) of a list; absent page/limit mean 1/10. */
    static <T> List<T> page(List<T> all, String page, String limit) {
        int p = blank(page) ? 1 : Integer.parseInt(page), n = blank(limit) ? 10 : Integer.parseInt(limit);
        int from = Math.max(0, (p - 1) * n);
        return new ArrayList<>(from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + n)));
    }

    /** An 18-character ID card number with a valid birth date. */
    static boolean idOk(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static String idBirth(String id) {
        return id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
    }

    static String idGender(String id) {
        return (id.charAt(16) - '0') % 2 == 1 ? "1" : "2";
    }

    static String age(String birth) {
        return blank(birth) ? "" : "" + java.time.Period.between(LocalDate.parse(birth.substring(0, 10)), LocalDate.now()).getYears();
    }

    private static String resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
