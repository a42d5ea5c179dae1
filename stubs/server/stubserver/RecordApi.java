// Stand-in for the app's backend server: the hlk-resources endpoints for booking, orders and payment, clinic bills,
// lab/exam reports, in-patient records and deposits, medical messages, the e-health card, and the hlk-knowledgebase articles.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Store.Member;
import stubserver.Store.Order;
import stubserver.Store.Schedule;
import stubserver.Store.User;
import stubserver.StubServer.Api;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.blank;
import static stubserver.Store.day;
import static stubserver.Store.inRange;
import static stubserver.Store.m;
import static stubserver.Store.pick;
import static stubserver.Store.str;
import static stubserver.Store.sum;

/** Handlers of the regPay, InspectionAndDetection, inHospital, message, ehealthcard and knowledge paths. */
final class RecordApi {
    private RecordApi() {
    }

    static void install(Map<String, Api> r, Store st) {
        String rp = "hlk-resources/regPay/", ins = "hlk-resources/InspectionAndDetection/", inh = "hlk-resources/inHospital/";
        r.put(rp + "submitAppointmentMessage", q -> {
            User u = st.user(q.token);
            Member mem = st.member(u, q.need("id"));
            Schedule s = st.schedules.get(q.need("tscid"));
            if (s == null || !s.jgbm.equals(q.get("jgbm")) || !s.deptId.equals(q.get("deptId")) || !s.date.equals(q.get("tscdate"))
                    || (s.drId != null && !s.drId.equals(q.get("drId")))) {
                throw new ApiError(8001, "号源不存在或已停诊");
            }
            HospitalApi.module(st, s.jgbm, s.date.equals(day(0)) ? "403" : "402");
            return success(st, st.book(u, mem, s, q.get("seqnum"), q.get("zljd"), null));
        });
        r.put(rp + "yyzgh", q -> {
            Order o = st.order(st.user(q.token), q.need("orderNum"));
            if (!"1".equals(o.kind) || !"1".equals(o.state()) || !o.date.equals(day(0))) {
                throw new ApiError(10000, "仅就诊日当天未支付的预约可以转为挂号");
            }
            HospitalApi.module(st, o.jgbm, "404");
            o.kind = "2";
            o.deadline = System.currentTimeMillis() + 5 * 60000;
            st.medMsg(o.user, "1", "预约已转挂号，待支付", "订单 " + o.orderNum + " 已转为当日挂号，请在5分钟内完成支付。");
            Map<String, Object> b = success(st, o);
            b.put("time", "5");
            return b;
        });
        r.put(rp + "orderPay", q -> {
            Order o = st.order(st.user(q.token), q.need("orderNumber"));
            String state = o.state();
            if (o.paidAt != null) {
                throw new ApiError(10000, "订单已支付");
            } else if ("14".equals(state)) {
                throw new ApiError(10000, "订单已超时，请重新挂号");
            } else if (!("2".equals(o.kind) && "1".equals(state)) && !"18".equals(state)) {
                throw new ApiError(10000, "该订单无需支付");
            }
            o.payChannel = q.need("payChannel");
            o.payOrders++;
            return Store.payData(o, o.payChannel);
        });
        Api payResult = q -> st.payResult(st.order(st.user(q.token), q.need("orderNumber")));
        r.put(rp + "queryPayResult", payResult);
        r.put(rp + "payResult", payResult);
        r.put(inh + "payResult", payResult);
        r.put(rp + "queryRegisterInformation", q -> {
            User u = st.user(q.token);
            List<Object> out = new ArrayList<>();
            for (Order o : st.orders.values()) {
                if (o.user == u && o.kind.equals(q.need("isReg")) && (blank(q.get("id")) || q.get("id").equals(o.member.id))
                        && (blank(q.get("jgbm")) || q.get("jgbm").equals(o.jgbm)) && inRange(o.date, q.get("startingDate"), q.get("closingDate"))) {
                    out.add(0, m("orderNum", o.orderNum, "deptName", o.deptName, "drName", o.drName, "jzsj", o.date, "medDate", o.date,
                            "pbsj", o.medTime, "daySection", o.daySection, "seqnum", o.seqnum, "regAmt", o.amount, "status", o.state(),
                            "residueTime", residue(o), "residueType", o.regTypeName()));
                }
            }
            return out;
        });
        r.put(rp + "queryRegisterInformationdetails", q -> {
            Order o = st.order(st.user(q.token), q.need("orderNumber"));
            JsonObject h = st.hospitals.get(o.jgbm);
            String state = o.state(), paid = o.paidAt == null ? "" : o.paidAt;
            return m("orderNum", o.orderNum, "zjr", o.member.patientName, "jzyy", str(h, "jgmc"), "jzks", o.deptName,
                    "jzys", blank(o.drName) ? "普通门诊" : o.drName, "jzsj", o.date, "medtime", o.medTime, "daySection", o.daySection,
                    "jzhx", o.seqnum, "qhdd", str(h, "qhdd"), "zfzt", state, "zffy", o.amount, "cjsj", o.created, "zfsj", paid,
                    "ddbh", o.orderNum, "residueTime", residue(o), "zflx", o.paidAt == null ? "" : channelName(st, o.payChannel),
                    "residueType", o.regTypeName(), "yyzt", state, "ddsj", o.created, "yydh", o.orderNum);
        });
        r.put(rp + "CancelRegister", q -> {
            Order o = st.order(st.user(q.token), q.need("orderNm"));
            String state = o.state();
            if (!"1".equals(o.kind) || !("1".equals(state) || "8".equals(state) || "18".equals(state))) {
                throw new ApiError(10000, "该预约当前不能取消");
            }
            o.status = o.paidAt != null ? "17" : "2";
            st.release(o);
            st.medMsg(o.user, "3", "预约已取消", "您的预约 " + o.orderNum + "（" + o.date + " " + o.deptName + "）已取消"
                    + (o.paidAt != null ? "，挂号费将原路退回。" : "。"));
            return "取消成功";
        });
        r.put(rp + "bill", q -> {
            Order o = st.order(st.user(q.token), q.need("orderNumber"));
            if (!"2".equals(o.kind) || o.paidAt == null) {
                throw new ApiError(8001, "暂无票据信息");
            }
            return m("name", o.member.patientName, "sex", "1".equals(o.member.gender) ? "男" : "女", "age", Store.age(o.member.birthdate),
                    "jgmc", str(st.hospitals.get(o.jgbm), "jgmc"), "regAmt", o.amount, "zljd", "2".equals(o.zljd) ? "复诊" : "初诊",
                    "xgrq", o.paidAt, "discountsAmt", "0.00", "personAmt", o.amount, "ynyffzhzfje", "0.00", "ynyffzhye", "0.00");
        });
        r.put(rp + "queryClinicBillInfo", q -> {
            Member mem = st.member(st.user(q.token), q.need("id"));
            JsonObject p = st.patient(mem);
            String want = new String[]{"", "", "2", "0", "3"}[Math.max(0, Math.min(4, Integer.parseInt(blank(q.get("queryType")) ? "1" : q.get("queryType"))))];
            List<Object> charges = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement b : Store.arr(p, "bills")) {
                if (str(b, "jgbm").equals(q.get("jgbm")) && (want.isEmpty() || want.equals(str(b, "payStatus")))
                        && inRange(medDate(b), q.get("startingDate"), q.get("closingDate"))) {
                    charges.add(billBean(b));
                    total = total.add(sum(b.getAsJsonObject().get("items"), "price", "quantity"));
                }
            }
            List<Object> out = new ArrayList<>();
            if (!charges.isEmpty()) {
                out.add(m("patientName", mem.patientName, "patId", str(p, "patId"), "sex", "1".equals(mem.gender) ? "1" : "0",
                        "cardNo", mem.idNumber, "certId", mem.idNumber, "chargeTamt", total.toPlainString(), "chargeInfo", charges));
            }
            return out;
        });
        r.put(rp + "queryClinicBillDetail", q -> {
            JsonObject b = st.bill(st.patient(st.member(st.user(q.token), q.need("id"))), q.need("jgbm"), q.need("receiptNo"));
            if (b == null) {
                throw new ApiError(8001, "暂无账单信息");
            }
            Map<String, Object> d = billBean(b);
            List<Object> items = new ArrayList<>();
            for (JsonElement i : b.getAsJsonArray("items")) {
                Map<String, Object> item = pick(i.getAsJsonObject(), "itemName", "itemSpec", "unit", "quantity", "price");
                item.put("itemAmt", new BigDecimal(str(i, "price")).multiply(new BigDecimal(str(i, "quantity"))).setScale(2).toPlainString());
                items.add(item);
            }
            d.put("itemInfo", items);
            List<Object> out = new ArrayList<>();
            out.add(d);
            return out;
        });
        r.put(rp + "ClinicPreAccountPay", q -> {
            User u = st.user(q.token);
            Member mem = st.member(u, q.need("id"));
            JsonObject p = st.patient(mem);
            HospitalApi.module(st, q.need("jgbm"), "202");
            BigDecimal total = BigDecimal.ZERO;
            List<String> receipts = new ArrayList<>();
            for (String no : q.need("receiptList").split("\\|")) {
                JsonObject b = st.bill(p, q.need("jgbm"), no);
                if (b == null || !"0".equals(str(b, "payStatus"))) {
                    throw new ApiError(10000, "账单 " + no + " 不存在或已支付");
                }
                receipts.add(no);
                total = total.add(sum(b.get("items"), "price", "quantity"));
            }
            Order o = st.newOrder(u, mem, "mz", "MZ", q.get("jgbm"), total.toPlainString(), q.need("payChannel"));
            o.receipts = receipts;
            return m("orderNum", o.orderNum, "payData", Store.payData(o, o.payChannel));
        });

        r.put(ins + "queryLabList", q -> reports(st, q, "labs", "暂无检验报告"));
        r.put(ins + "queryExamList", q -> reports(st, q, "exams", "暂无检查报告"));
        r.put(ins + "queryLabDetail", q -> report(st, q, "labs"));
        r.put(ins + "queryExamDetail", q -> report(st, q, "exams"));

        r.put(inh + "queryInpatientInfo", q -> {
            Member mem = st.member(st.user(q.token), q.need("id"));
            JsonObject p = st.patient(mem), found = null;
            for (JsonElement s : Store.arr(p, "stays")) {
                if (str(s, "jgbm").equals(q.get("jgbm")) && !s.getAsJsonObject().has("outDaysAgo")) {
                    found = s.getAsJsonObject();
                }
            }
            if (found == null) {
                throw new ApiError(8001, "暂无住院信息");
            }
            Map<String, Object> b = stayBean(p, found);
            b.put("sex", "1".equals(mem.gender) ? "男" : "女");
            b.put("age", Store.age(mem.birthdate));
            b.put("cardNo", str(p, "cardNo"));
            b.put("cardId", mem.idNumber);
            b.put("inState", b.get("status"));
            return single(b);
        });
        r.put(inh + "inpHistoryRecord", q -> {
            User u = st.user(q.token);
            List<Object> out = new ArrayList<>();
            for (JsonObject p : st.patients.values()) {
                if (str(p, "patId").equals(q.get("patId")) && st.owns(u, p)) {
                    for (JsonElement s : Store.arr(p, "stays")) {
                        Map<String, Object> b = stayBean(p, s.getAsJsonObject());
                        String out1 = (String) b.get("discDate");
                        // Discharged stays only: the app adds the current stay from queryInpatientInfo itself.
                        if ("1".equals(b.get("status")) && str(s, "jgbm").equals(q.get("jgbm")) && (blank(q.get("closingDate")) || ((String) b.get("inDate")).compareTo(q.get("closingDate")) <= 0)
                                && (blank(q.get("startingDate")) || out1.compareTo(q.get("startingDate")) >= 0)) {
                            out.add(b);
                        }
                    }
                }
            }
            return out;
        });
        r.put(inh + "queryInpCost", q -> {
            JsonObject[] ps = ownStay(st, q);
            List<Object> out = new ArrayList<>();
            for (JsonElement c : ps[1].getAsJsonArray("costs")) {
                String date = day(-c.getAsJsonObject().get("daysAgo").getAsInt());
                if (inRange(date, q.get("startingDate"), q.get("closingDate"))) {
                    out.add(m("detailNo", str(c, "detailNo"), "executionDate", date, "chargeTamt", sum(c.getAsJsonObject().get("items"), "receivedCost", null).toPlainString(),
                            "bigitemName", c.getAsJsonObject().get("items")));
                }
            }
            return out;
        });
        r.put(inh + "queryPrePayment", q -> {
            JsonObject[] ps = ownStay(st, q);
            List<Object> rows = new ArrayList<>();
            for (JsonElement d : ps[1].getAsJsonArray("deposits")) {
                Map<String, Object> row = pick(d.getAsJsonObject(), "preAmt", "preReceipt", "payWay", "prepayDate");
                if (d.getAsJsonObject().has("daysAgo")) {
                    row.put("prepayDate", day(-d.getAsJsonObject().get("daysAgo").getAsInt()) + " 10:00:00");
                }
                rows.add(0, row);
            }
            if (rows.isEmpty()) {
                throw new ApiError(8001, "暂无预交金记录");
            }
            return single(m("interid", str(ps[1], "interid"), "patientName", str(ps[0], "name"), "paymentInfo", rows));
        });
        r.put(inh + "inHospitalOrderPay", q -> {
            User u = st.user(q.token);
            Member mem = st.member(u, q.need("jtcyid"));
            JsonObject[] ps = ownStay(st, q);
            HospitalApi.module(st, q.need("jgbm"), "102");
            if (ps[1].has("outDaysAgo")) {
                throw new ApiError(10000, "患者已出院，不能缴纳预交金");
            }
            BigDecimal amt;
            try {
                amt = new BigDecimal(q.need("preAmt")).setScale(2);
            } catch (ArithmeticException | NumberFormatException e) {
                throw new ApiError(10000, "预缴金额格式不正确");
            }
            if (amt.signum() <= 0) {
                throw new ApiError(10000, "请输入预缴金额");
            }
            Order o = st.newOrder(u, mem, "yjj", "YJ", q.get("jgbm"), amt.toPlainString(), q.need("payWay"));
            o.interid = str(ps[1], "interid");
            return m("orderNum", o.orderNum, "payData", Store.payData(o, o.payChannel));
        });

        String msg = "hlk-resources/message/";
        r.put(msg + "onlineRegistrationMessage", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : st.user(q.token).msgs) {
                if (e.get("type").equals(q.need("type"))) {
                    out.add(e);
                }
            }
            return out;
        });
        r.put(msg + "readOnlineRegistrationMessage", q -> {
            AccountApi.find(st.user(q.token).msgs, q.need("id")).put("status", "2");
            return "已读";
        });
        r.put(msg + "delOnlineRegistrationMessage", q -> {
            List<Map<String, Object>> list = st.user(q.token).msgs;
            list.remove(AccountApi.find(list, q.need("id")));
            return "删除成功";
        });
        r.put("hlk-resources/ehealthcard/apply", q -> st.base + "web/ehealthcard/" + st.member(st.user(q.token), q.need("jtcyid")).id);

        r.put("hlk-knowledgebase/directory/findDirectoryList", q -> st.seed.get("categories"));
        r.put("hlk-knowledgebase/knowledge/getKnowledgeByCatid", q -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement a : st.seed.getAsJsonArray("articles")) {
                if (!blank(q.get("title")) ? str(a, "title").contains(q.get("title")) : blank(q.get("catid")) || q.get("catid").equals(str(a, "catid"))) {
                    Map<String, Object> b = pick(a.getAsJsonObject(), "id", "catid", "title", "describe", "click", "showType", "urls");
                    b.put("adddate", day(-a.getAsJsonObject().get("daysAgo").getAsInt()));
                    list.add(b);
                }
            }
            return m("data", Store.page(list, q.get("page"), q.get("limit")));
        });
        r.put("hlk-knowledgebase/knowledge/getKnowledgeContentById", q -> {
            for (JsonElement a : st.seed.getAsJsonArray("articles")) {
                if (str(a, "id").equals(q.need("id"))) {
                    a.getAsJsonObject().addProperty("click", a.getAsJsonObject().get("click").getAsInt() + 1);
                    return m("data", single(pick(a.getAsJsonObject(), "id", "title", "content", "showType", "urls", "click")));
                }
            }
            throw new ApiError(8001, "文章不存在");
        });
    }

    /** The answer to a booking or a conversion: order number, hospital, fee, whether to pay now, pay window in minutes. */
    private static Map<String, Object> success(Store st, Order o) {
        return m("orderNm", o.orderNum, "jgbm", o.jgbm, "jgmc", str(st.hospitals.get(o.jgbm), "jgmc"), "regAmt", o.amount,
                "yyzfzt", "18".equals(o.status) ? "1" : "0", "time", "2".equals(o.kind) ? st.seed.get("payMinutes").getAsString() : "0",
                "type", o.kind, "yydjh", o.orderNum);
    }

    /** Milliseconds left to pay an unpaid registration, else "0". */
    private static String residue(Order o) {
        return "2".equals(o.kind) && "1".equals(o.state()) ? "" + (o.deadline - System.currentTimeMillis()) : "0";
    }

    private static String channelName(Store st, String channel) {
        for (JsonElement c : st.seed.getAsJsonArray("payChannels")) {
            if (str(c, "payChannel").equals(channel)) {
                return str(c, "payName");
            }
        }
        return "";
    }

    private static String medDate(JsonElement b) {
        return day(-b.getAsJsonObject().get("daysAgo").getAsInt()) + " 09:30:00";
    }

    private static Map<String, Object> billBean(JsonElement b) {
        Map<String, Object> m = pick(b.getAsJsonObject(), "receiptNo", "regId", "chargeType", "chargeName", "deptName", "drName", "payStatus", "payDate");
        m.put("medDate", medDate(b));
        m.put("chargeAmt", sum(b.getAsJsonObject().get("items"), "price", "quantity").toPlainString());
        return m;
    }

    /** Lab or exam reports of a member at a hospital, by patType and apply date; none is code 8001, a hospital whose system is down 3002. */
    private static List<Object> reports(Store st, Req q, String kind, String none) {
        Member mem = st.member(st.user(q.token), q.need("id"));
        JsonObject h = st.hospitals.get(q.get("jgbm"));
        if (h != null && h.has("hisDown")) {
            throw new ApiError(3002, str(h, "hisDown"));
        }
        List<Object> out = new ArrayList<>();
        for (JsonElement e : Store.arr(st.patient(mem), kind)) {
            String apply = day(-e.getAsJsonObject().get("daysAgo").getAsInt());
            if (str(e, "jgbm").equals(q.get("jgbm")) && (blank(q.get("patType")) || q.get("patType").equals(str(e, "patType")))
                    && inRange(apply, q.get("queryStdate"), q.get("queryEddate"))) {
                Map<String, Object> b = pick(e.getAsJsonObject(), "reportId", "reportSeq", "reportName", "examItemName", "examTypeName", "deptName");
                b.put("reported", str(e, "reportId"));
                b.put("patientName", mem.patientName);
                b.put("applyDate", apply + " 09:10:00");
                b.put("reportDate", apply + " 16:00:00");
                out.add(b);
            }
        }
        if (out.isEmpty()) {
            throw new ApiError(8001, none);
        }
        return out;
    }

    private static List<Object> report(Store st, Req q, String kind) {
        Member mem = st.member(st.user(q.token), q.need("id"));
        for (JsonElement e : Store.arr(st.patient(mem), kind)) {
            if (str(e, "jgbm").equals(q.get("jgbm")) && str(e, "reportId").equals(q.need("reportId"))) {
                String apply = day(-e.getAsJsonObject().get("daysAgo").getAsInt());
                Map<String, Object> b = pick(e.getAsJsonObject(), "reportName", "deptName", "applyDrName", "checkDrName", "examDrName", "sampleType",
                        "clinicDiagnosis", "examItemName", "examBodypart", "examResult", "suggestion");
                b.put("patientName", mem.patientName);
                b.put("sex", "1".equals(mem.gender) ? "1" : "0");
                b.put("age", Store.age(mem.birthdate));
                b.put("applyDate", apply + " 09:10:00");
                b.put("receiveDate", apply + " 09:30:00");
                b.put("reportDate", apply + " 16:00:00");
                b.put("reportDetail", e.getAsJsonObject().get("items"));
                return single(b);
            }
        }
        throw new ApiError(8001, "暂无报告信息");
    }

    /** {patient, stay} for interid, when the stay is at jgbm and the patient is one of the caller's members. */
    private static JsonObject[] ownStay(Store st, Req q) {
        JsonObject[] ps = st.stay(q.need("interid"));
        if (!st.owns(st.user(q.token), ps[0]) || !str(ps[1], "jgbm").equals(q.get("jgbm"))) {
            throw new ApiError(8001, "暂无住院信息");
        }
        return ps;
    }

    /** An in-patient stay with its totals: charges, deposits, balance (in hospital) or settlement (discharged). */
    private static Map<String, Object> stayBean(JsonObject p, JsonObject s) {
        BigDecimal charges = BigDecimal.ZERO;
        for (JsonElement c : s.getAsJsonArray("costs")) {
            charges = charges.add(sum(c.getAsJsonObject().get("items"), "receivedCost", null));
        }
        BigDecimal deposits = sum(s.get("deposits"), "preAmt", null);
        boolean out = s.has("outDaysAgo");
        BigDecimal insu = out ? charges.multiply(new BigDecimal(s.get("insuRate").getAsString())).setScale(2, BigDecimal.ROUND_HALF_UP) : BigDecimal.ZERO.setScale(2);
        String balance = out ? "0.00" : deposits.subtract(charges).toPlainString();
        String inDate = day(-s.get("inDaysAgo").getAsInt()), disc = out ? day(-s.get("outDaysAgo").getAsInt()) : "";
        return m("patId", str(p, "patId"), "interid", str(s, "interid"), "patientName", str(p, "name"), "deptName", str(s, "deptName"),
                "ward", str(s, "ward"), "bedId", str(s, "bedId"), "attending", str(s, "attending"), "inputDate", inDate, "inDate", inDate,
                "discDate", disc, "outDate", disc, "setmtDate", disc, "status", out ? "1" : "0", "chargeTamt", charges.toPlainString(),
                "prepaidMoney", deposits.toPlainString(), "prePayment", deposits.toPlainString(), "balance", balance,
                "prepaidBalance", balance, "insuPayment", insu.toPlainString(),
                "personAmt", charges.subtract(insu).toPlainString(),
                "returnPreAmt", out ? deposits.subtract(charges.subtract(insu)).max(BigDecimal.ZERO).toPlainString() : "0.00");
    }

    private static List<Object> single(Object o) {
        List<Object> out = new ArrayList<>();
        out.add(o);
        return out;
    }
}
