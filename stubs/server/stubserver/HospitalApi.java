// Stand-in for the app's backend server: the hlk-resources endpoints for hospitals, departments, doctors and schedules,
// module switches, hot doctors, the home search, comments, follows and feedback.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Store.Order;
import stubserver.Store.Schedule;
import stubserver.Store.User;
import stubserver.StubServer.Api;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Store.blank;
import static stubserver.Store.m;
import static stubserver.Store.page;
import static stubserver.Store.pick;
import static stubserver.Store.str;

/** Handlers of the orgService, moduleControl, popularDoctor, homePageSearch and attentionComment paths. */
final class HospitalApi {
    private HospitalApi() {
    }

    static void install(Map<String, Api> r, Store st) {
        String org = "hlk-resources/orgService/", hot = "hlk-resources/popularDoctor/", ac = "hlk-resources/attentionComment/";
        r.put("hlk-resources/moduleControl/selectByModuleId", q -> {
            JsonObject h = st.hospitals.get(q.need("jgbm"));
            JsonElement off = h == null ? null : h.getAsJsonObject("modulesOff").get(q.need("moduleId"));
            return h == null ? m("type", "false", "message", "未找到该医院")
                    : off == null ? m("type", "true", "message", "") : m("type", "false", "message", off.getAsString());
        });
        r.put(org + "findHosListByQueryTypeAndAreaCodePage", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : st.hospitals.values()) {
                if ((blank(q.get("areaCode")) || "-1".equals(q.get("areaCode")) || q.get("areaCode").equals(str(h, "areaCode")))
                        && (blank(q.get("grade")) || q.get("grade").equals(str(h, "grade")))
                        && (blank(q.get("property")) || q.get("property").equals(str(h, "property")))
                        && (blank(q.get("yyName")) || str(h, "jgmc").contains(q.get("yyName")))
                        && (!"3".equals(q.get("px")) || "1".equals(str(h, "activityType")))) {
                    list.add(h);
                }
            }
            String px = blank(q.get("px")) ? "0" : q.get("px");
            if ("1".equals(px)) {
                list.sort(Comparator.comparingInt((JsonObject h) -> -h.get("reservations").getAsInt()));
            } else if (!"0".equals(px)) {
                list.sort(Comparator.comparingDouble((JsonObject h) -> distance(h, q)));
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject h : page(list, q.get("page"), q.get("limit"))) {
                out.add(hosBean(h, q));
            }
            return out;
        });
        r.put(org + "findHosListDetails", q -> {
            JsonObject h = st.hospitals.get(q.need("jgbm"));
            if (h == null) {
                throw new ApiError(8001, "暂无该医院信息");
            }
            Map<String, Object> out = pick(h, "jgbm", "jgmc", "jgdz", "lxdh", "jgtp", "lev", "reservations", "latitude", "longitude",
                    "cclx", "jgjj", "shry", "yyts");
            BigDecimal total = BigDecimal.ZERO;
            int n = 0;
            for (Map<String, Object> c : st.hosComments) {
                if (str(h, "jgbm").equals(c.get("jgbm"))) {
                    total = total.add(new BigDecimal((String) c.get("fs")));
                    n++;
                }
            }
            out.put("yypf", n == 0 ? "0" : total.divide(new BigDecimal(n), 1, BigDecimal.ROUND_HALF_UP).toPlainString());
            return out;
        });
        r.put(org + "querySectionInformation", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement d : Store.arr(hospital(st, q.need("jgbm")), "depts")) {
                out.add(pick(d.getAsJsonObject(), "deptId", "deptName", "deptBrief", "regFee", "treatFee"));
            }
            return out;
        });
        r.put(org + "queryDrInformation", q -> {
            User u = st.tokens.get(q.token);
            List<Object> out = new ArrayList<>();
            for (JsonObject doc : st.doctors.values()) {
                int free = 0;
                boolean on = false;
                for (Schedule s : schedules(st, q.need("jgbm"), q.need("deptId"), str(doc, "drId"), q.need("dateTime"))) {
                    on = true;
                    free += s.count - s.used;
                }
                if (on) {
                    Map<String, Object> d = pick(doc, "drId", "drName", "drTitle", "ysImge");
                    d.put("cost", str(doc, "regAmt"));
                    d.put("isSource", "" + free);
                    d.put("isAttention", u != null && follow(u, str(doc, "drId")) != null ? "1" : "0");
                    out.add(d);
                }
            }
            return out;
        });
        r.put(org + "queryDrDetails", q -> {
            JsonObject doc = doctor(st, q);
            User u = st.tokens.get(q.token);
            Map<String, Object> d = pick(doc, "drId", "drName", "drTitle", "grade", "drIntroduce", "ysImge", "yszc", "jgbm", "deptId", "deptName");
            d.put("jgmc", str(st.hospitals.get(str(doc, "jgbm")), "jgmc"));
            d.put("isAttention", u != null && follow(u, str(doc, "drId")) != null ? "1" : "0");
            d.put("appoinTnum", doc.get("appointnum").getAsInt());
            return d;
        });
        r.put(org + "queryDrSourceInformation", q -> sevenDays(schedules(st, q.need("jgbm"), q.need("deptId"), str(doctor(st, q), "drId"), null)));
        r.put(org + "querySectionSourceInformation", q -> sevenDays(schedules(st, q.need("jgbm"), q.need("deptId"), null, null)));
        r.put(org + "queryDrSourceInformationOne", q -> {
            List<Object> out = new ArrayList<>();
            for (Schedule s : schedules(st, q.need("jgbm"), q.need("deptId"), str(doctor(st, q), "drId"), q.need("dataTime"))) {
                if (s.daySection.equals(q.get("daySection"))) {
                    out.add(source(st, s));
                }
            }
            return out;
        });
        r.put(org + "querySectionSourceInformatioOne", q -> {
            List<Object> out = new ArrayList<>();
            for (Schedule s : schedules(st, q.need("jgbm"), q.need("deptId"), null, q.need("dateTime"))) {
                out.add(source(st, s));
            }
            return out;
        });

        r.put(hot + "selectRegion", q -> st.seed.get("hotRegions"));
        r.put(hot + "selectDepartment", q -> st.seed.get("professions"));
        Api hotDocs = q -> {
            String area = blank(q.get("dzbm")) ? q.get("areaCode") : q.get("dzbm");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject doc : st.doctors.values()) {
                if ((blank(area) || area.equals(str(st.hospitals.get(str(doc, "jgbm")), "areaCode")))
                        && (blank(q.get("professionCode")) || q.get("professionCode").equals(str(doc, "professionCode")))) {
                    list.add(doc);
                }
            }
            String by = "appointnum".equals(q.get("orderBy")) || "consultnum".equals(q.get("orderBy")) ? q.get("orderBy") : "grade";
            list.sort(Comparator.comparingDouble((JsonObject d) -> -d.get(by).getAsDouble()));
            List<Object> datas = new ArrayList<>();
            for (JsonObject doc : page(list, q.get("pageNum"), q.get("pageSize"))) {
                datas.add(hotDoc(st, doc));
            }
            return m("pageNum", q.get("pageNum"), "pageSize", q.get("pageSize"), "total", list.size(), "datas", datas);
        };
        r.put(hot + "selectPageScreen", hotDocs);
        r.put(hot + "selectPage", hotDocs);
        r.put("hlk-resources/homePageSearch/selectAll", q -> {
            String word = q.need("searchName");
            List<Object> hos = new ArrayList<>(), dep = new ArrayList<>(), doc = new ArrayList<>();
            for (JsonObject h : st.hospitals.values()) {
                if (str(h, "jgmc").contains(word)) {
                    hos.add(hosBean(h, q));
                }
            }
            for (JsonObject d : st.depts.values()) {
                if (str(d, "deptName").contains(word)) {
                    JsonObject h = st.hospitals.get(str(d, "jgbm"));
                    dep.add(m("ksdm", str(d, "deptId"), "ksmc", str(d, "deptName"), "yljgdm", str(h, "jgbm"), "jgmc", str(h, "jgmc"),
                            "jgdz", str(h, "jgdz")));
                }
            }
            for (JsonObject d : st.doctors.values()) {
                if (str(d, "drName").contains(word) || str(d, "yszc").contains(word)) {
                    doc.add(hotDoc(st, d));
                }
            }
            return m("pageNum", q.get("pageNum"), "pageSize", q.get("pageSize"), "hospital", section(hos, q), "department", section(dep, q),
                    "doctor", section(doc, q));
        });

        r.put(ac + "yypjList", q -> comments(st.hosComments, q.need("jgbm"), null, null, q));
        r.put(ac + "jypjList", q -> comments(st.docComments, q.need("jgbm"), q.get("deptid"), q.get("drid"), q));
        r.put(ac + "yypj", q -> {
            User u = st.user(q.token);
            hospital(st, q.need("jgbm"));
            st.hosComments.add(0, m("jgbm", q.get("jgbm"), "xm", blank(q.get("xm")) ? u.pname : q.get("xm"), "fs", score(q),
                    "cjrq", Store.now(), "type", q.get("type") == null ? "" : q.get("type"), "data", q.need("data")));
            return "评价成功";
        });
        r.put(ac + "jypj", q -> {
            Order o = st.order(st.user(q.token), q.need("orderNum"));
            if (o.commented) {
                throw new ApiError(10000, "该订单已评价");
            }
            o.commented = true;
            st.docComments.add(0, m("jgbm", o.jgbm, "deptId", o.deptId, "drId", o.drId == null ? "" : o.drId, "xm", o.member.patientName,
                    "fs", score(q), "cjrq", Store.now(), "type", q.get("type") == null ? "" : q.get("type"), "data", q.need("data")));
            return "评价成功";
        });
        r.put(ac + "isAttention", q -> {
            if (follow(st.user(q.token), str(doctor(st, q), "drId")) == null) {
                throw new ApiError(8001, "未关注");
            }
            return "已关注";
        });
        r.put(ac + "putAttention", q -> {
            User u = st.user(q.token);
            JsonObject doc = doctor(st, q);
            if (follow(u, str(doc, "drId")) == null) {
                u.follows.add(0, m("jgbm", str(doc, "jgbm"), "jgmc", str(st.hospitals.get(str(doc, "jgbm")), "jgmc"), "deptId", str(doc, "deptId"),
                        "deptName", str(doc, "deptName"), "drId", str(doc, "drId"), "drName", str(doc, "drName"), "drTitle", str(doc, "drTitle"),
                        "ysImge", str(doc, "ysImge"), "drIntroduce", str(doc, "drIntroduce")));
            }
            return "关注成功";
        });
        r.put(ac + "delAttention", q -> {
            User u = st.user(q.token);
            u.follows.remove(follow(u, str(doctor(st, q), "drId")));
            return "已取消关注";
        });
        r.put(ac + "getAttentionList", q -> st.user(q.token).follows);
        r.put(ac + "feedback", q -> {
            User u = st.user(q.token);
            st.feedback(u, blank(q.get("type")) ? 2 : Integer.parseInt(q.get("type")), q.need("data"),
                    q.get("address") == null ? "" : q.get("address"), blank(q.get("fkqd")) ? "2" : q.get("fkqd"));
            return "提交成功，感谢您的反馈";
        });
        r.put(ac + "feedBackList", q -> {
            User u = st.user(q.token);
            if (!blank(q.get("id"))) {
                List<Object> one = new ArrayList<>();
                one.add(AccountApi.find(u.feedback, q.get("id")));
                return one;
            }
            return page(u.feedback, q.get("page"), q.get("limit"));
        });
        r.put(ac + "feedBackEvaluate", q -> {
            Map<String, Object> f = AccountApi.find(st.user(q.token).feedback, q.need("id"));
            if (!"2".equals(f.get("state"))) {
                throw new ApiError(10000, "该反馈当前不能评价");
            }
            f.put("evaluationContent", q.need("content"));
            f.put("evaluationNum", q.need("num"));
            f.put("evaluationTime", Store.now());
            f.put("xgrq", Store.now());
            f.put("state", "3");
            return "评价成功";
        });
    }

    /** Refuses a flow whose module the hospital has switched off (seed modulesOff), with the hospital's message. */
    static void module(Store st, String jgbm, String moduleId) {
        JsonElement off = hospital(st, jgbm).getAsJsonObject("modulesOff").get(moduleId);
        if (off != null) {
            throw new ApiError(10000, off.getAsString());
        }
    }

    static JsonObject hospital(Store st, String jgbm) {
        JsonObject h = st.hospitals.get(jgbm);
        if (h == null) {
            throw new ApiError(8001, "暂无该医院信息");
        }
        return h;
    }

    /** The doctor named by jgbm/deptId/drId, or code 8001. */
    private static JsonObject doctor(Store st, Req q) {
        JsonObject doc = st.doctors.get(q.need("drId"));
        if (doc == null || !str(doc, "jgbm").equals(q.get("jgbm")) || !str(doc, "deptId").equals(q.get("deptId"))) {
            throw new ApiError(8001, "暂无该医生信息");
        }
        return doc;
    }

    /** Schedules of a department's doctor (drId) or general clinic (drId null), on one date or all dates. */
    private static List<Schedule> schedules(Store st, String jgbm, String deptId, String drId, String date) {
        List<Schedule> out = new ArrayList<>();
        for (Schedule s : st.schedules.values()) {
            if (s.jgbm.equals(jgbm) && s.deptId.equals(deptId) && (drId == null ? s.drId == null : drId.equals(s.drId))
                    && (date == null || s.date.equals(date))) {
                out.add(s);
            }
        }
        return out;
    }

    /** One entry per date: {timeDate, data: [schedule beans]}. */
    private static List<Object> sevenDays(List<Schedule> list) {
        TreeMap<String, List<Object>> byDate = new TreeMap<>();
        for (Schedule s : list) {
            byDate.computeIfAbsent(s.date, k -> new ArrayList<>()).add(m("daySection", s.daySection, "tscid", s.tscid, "regType", s.regType,
                    "regAmt", s.regAmt, "countNum", "" + s.count, "usedNum", "" + s.used, "regTotal", "" + (s.count - s.used), "regSource", slots(s)));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byDate.entrySet()) {
            out.add(m("timeDate", e.getKey(), "data", e.getValue()));
        }
        return out;
    }

    private static List<Object> slots(Schedule s) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, String> e : s.free.entrySet()) {
            out.add(m("seqnum", "" + e.getKey(), "medTime", e.getValue(), "hxzt", "0"));
        }
        return out;
    }

    private static Map<String, Object> source(Store st, Schedule s) {
        return m("jgbm", s.jgbm, "deptId", s.deptId, "deptName", str(st.depts.get(s.deptId), "deptName"), "drId", s.drId == null ? "" : s.drId,
                "drName", s.drId == null ? "普通门诊" : str(st.doctors.get(s.drId), "drName"), "tscid", s.tscid, "daySection", s.daySection,
                "regType", s.regType, "regAmt", s.regAmt, "countNum", "" + s.count, "usedNum", "" + s.used, "regTotal", "" + (s.count - s.used),
                "isSource", "" + (s.count - s.used), "regSource", slots(s));
    }

    /** Metres from the caller's latitude/longitude (0 when the app sent none). */
    private static double distance(JsonObject h, Req q) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(q.get("latitude"))), lo1 = Math.toRadians(Double.parseDouble(q.get("longitude")));
            double la2 = Math.toRadians(h.get("latitude").getAsDouble()), lo2 = Math.toRadians(h.get("longitude").getAsDouble());
            double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, Object> hosBean(JsonObject h, Req q) {
        Map<String, Object> b = pick(h, "jgbm", "jgmc", "jgjc", "jgdz", "lev", "reservations", "jgtp", "cost", "activityType", "latitude",
                "longitude", "yygz");
        b.put("distance", "" + (long) distance(h, q));
        return b;
    }

    private static Map<String, Object> hotDoc(Store st, JsonObject d) {
        JsonObject h = st.hospitals.get(str(d, "jgbm"));
        return m("gh", str(d, "drId"), "xm", str(d, "drName"), "zchengmc", str(d, "drTitle"), "ssks", str(d, "deptId"), "ssksmc",
                str(d, "deptName"), "yljgdm", str(h, "jgbm"), "jgmc", str(h, "jgmc"), "jgdz", str(h, "jgdz"), "yszp", str(d, "ysImge"),
                "grade", str(d, "grade"), "appointnum", str(d, "appointnum"), "consultnum", str(d, "consultnum"), "xszc", str(d, "yszc"),
                "ysjj", str(d, "drIntroduce"));
    }

    private static Map<String, Object> section(List<Object> all, Req q) {
        return m("total", all.size(), "datas", page(all, q.get("pageNum"), q.get("pageSize")));
    }

    /** {limit, data}: one page of the comments on a hospital, or on a department's doctor (drid "" = general clinic). */
    private static Map<String, Object> comments(List<Map<String, Object>> all, String jgbm, String deptId, String drId, Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : all) {
            if (jgbm.equals(c.get("jgbm")) && (deptId == null || deptId.equals(c.get("deptId")))
                    && (deptId == null || (blank(drId) ? "" : drId).equals(c.get("drId")))) {
                list.add(c);
            }
        }
        return m("limit", blank(q.get("limit")) ? 10 : Integer.parseInt(q.get("limit")), "data", page(list, q.get("page"), q.get("limit")));
    }

    private static String score(Req q) {
        int fs = Integer.parseInt(q.need("fs"));
        if (fs < 1 || fs > 10) {
            throw new ApiError(10000, "评分须在1到10之间");
        }
        return "" + fs;
    }

    static Map<String, Object> follow(User u, String drId) {
        for (Map<String, Object> f : u.follows) {
            if (drId.equals(f.get("drId"))) {
                return f;
            }
        }
        return null;
    }
}
