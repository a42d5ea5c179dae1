// Stand-in for the app's backend server: the hlk-uaa endpoints (accounts, family members, real-name verification,
// dictionaries, app settings, banners, pay channels, system notices, uploads).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Store.Member;
import stubserver.Store.User;
import stubserver.StubServer.Api;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.Store.blank;
import static stubserver.Store.m;
import static stubserver.Store.str;

/** Handlers of the hlk-uaa paths. */
final class AccountApi {
    private AccountApi() {
    }

    static void install(Map<String, Api> r, Store st) {
        String us = "hlk-uaa/userService/", co = "hlk-uaa/common/";
        r.put(us + "sendMessage", q -> {
            String mobile = q.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError(10000, "手机号格式不正确");
            }
            st.sms.put(mobile, String.format("%06d", st.random.nextInt(1000000)));
            return "验证码已发送";
        });
        r.put(us + "register", q -> {
            String mobile = q.need("mobile");
            if (st.users.containsKey(mobile)) {
                throw new ApiError(10000, "该手机号已注册");
            }
            st.checkSms(mobile, q.get("message"));
            User u = st.newUser(mobile, q.need("password"));
            u.zcly = blank(q.get("zcly")) ? "1" : q.get("zcly");
            u.zcip = q.ip;
            return "注册成功";
        });
        r.put(us + "login", q -> {
            User u = st.users.get(q.need("userName"));
            if (u == null || !u.password.equals(q.need("passWord"))) {
                throw new ApiError(10000, "账号或密码错误");
            }
            u.lastLoginTime = Store.now();
            u.lastLoginIp = q.ip;
            String token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(token, u);
            return token;
        });
        r.put(us + "personalDetails", q -> st.user(q.token));
        r.put(us + "modificationPersonalDetails", q -> {
            User u = st.user(q.token);
            u.nation = q.get("nation") != null ? q.get("nation") : u.nation;
            u.lxdz = q.get("address") != null ? q.get("address") : u.lxdz;
            u.imgurl = q.get("imgUrl") != null ? q.get("imgUrl") : u.imgurl;
            st.syncSelf(u);
            return "修改成功";
        });
        r.put(us + "findUserPassword", q -> {
            User u = st.users.get(q.need("mobile"));
            if (u == null) {
                throw new ApiError(10000, "该手机号未注册");
            }
            st.checkSms(u.mobile, q.get("message"));
            u.password = q.need("newPsw");
            return "密码重置成功";
        });
        r.put(us + "modifyPaswd", q -> {
            User u = st.user(q.token);
            if (!u.password.equals(q.need("oldPsw"))) {
                throw new ApiError(10000, "原密码错误");
            }
            u.password = q.need("newPsw");
            return "密码修改成功";
        });
        r.put(us + "exit", q -> {
            st.user(q.token);
            st.tokens.remove(q.token);
            return "退出成功";
        });
        r.put(us + "cancel", q -> {
            User u = st.user(q.token);
            st.users.remove(u.mobile);
            st.tokens.values().removeIf(v -> v == u);
            for (Member mem : u.members) {
                st.members.remove(mem.id);
            }
            return "账号已注销";
        });
        r.put(us + "addMember", q -> {
            User u = st.user(q.token);
            Member mem = memberFields(q, new Member());
            for (Member other : u.members) {
                if (other.idNumber.equalsIgnoreCase(mem.idNumber)) {
                    throw new ApiError(10000, "该就诊人已添加");
                }
            }
            st.checkSms(mem.mobile, q.get("message"));
            st.addMember(u, mem);
            return "添加成功";
        });
        r.put(us + "editMember", q -> {
            Member mem = st.member(st.user(q.token), q.need("id"));
            mem.nationality = q.get("nationality") != null ? q.get("nationality") : mem.nationality;
            mem.mobile = q.get("mobile") != null ? q.get("mobile") : mem.mobile;
            mem.address = q.get("address") != null ? q.get("address") : mem.address;
            return "修改成功";
        });
        r.put(us + "removeMember", q -> {
            User u = st.user(q.token);
            Member mem = st.member(u, q.need("id"));
            if ("0".equals(mem.relation)) {
                throw new ApiError(10000, "本人信息不能删除");
            }
            u.members.remove(mem);
            st.members.remove(mem.id);
            return "删除成功";
        });
        r.put(us + "findMemberListByEmpi", q -> st.user(q.token).members);
        r.put(us + "certification_unionpay", q -> {
            User u = st.user(q.token);
            String id = idCard(q, "idNumber");
            if (!q.need("bankCard").matches("\\d{12,19}")) {
                throw new ApiError(10000, "银行卡号格式不正确");
            }
            st.checkSms(q.need("mobile"), q.get("message"));
            st.verify(u, q.need("name"), id, q.need("idType"), Store.idGender(id), Store.idBirth(id), q.get("nation"), "1");
            return "认证成功";
        });
        r.put(us + "certification_ymj", q -> {
            User u = st.user(q.token);
            String id = "4".equals(q.need("idType")) ? idCard(q, "idNumber") : q.need("idNumber");
            q.need("nationality");
            st.checkSms(q.need("mobile"), q.get("message"));
            st.verify(u, q.need("name"), id, q.get("idType"), q.need("sex"), q.need("birthdate"), q.get("nation"), "3");
            return "认证成功";
        });
        r.put(us + "idCardVerification", q -> {
            User u = st.user(q.token);
            String id = idCard(q, "idCard");
            st.checkSms(q.need("mobile"), q.get("messageCode"));
            st.verify(u, q.need("name"), id, "4", Store.idGender(id), Store.idBirth(id), "", "4");
            return "认证成功";
        });
        r.put(us + "certification_gant", q -> {
            User u = st.user(q.token);
            String id = idCard(q, "idNumber");
            if (q.files.isEmpty() || q.files.get(0).length == 0) {
                throw new ApiError(10000, "未收到人脸照片");
            }
            st.files.put(st.id("FACE"), q.files.get(0));
            st.verify(u, q.need("name"), id, "4", Store.idGender(id), Store.idBirth(id), "", "5");
            return "认证成功";
        });

        r.put(co + "findCityByQueryTypeAndAreaCode", q -> st.seed.get("areas"));
        r.put(co + "selectFamousRace", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement n : st.seed.getAsJsonArray("minzu")) {
                out.add(m("name", n.getAsString()));
            }
            return out;
        });
        r.put(co + "dictList", q -> {
            String bm = q.need("dictbm");
            List<Object> out = new ArrayList<>();
            for (JsonElement d : Store.arr(st.seed.get("dicts"), bm)) {
                out.add(m("id", bm + (out.size() + 1), "dictlitid", bm, "dictbm", str(d, "dictbm"), "dictname", str(d, "dictname")));
            }
            return out;
        });
        r.put(co + "privacyAgreement", q -> m("data", st.seed.get("privacy").getAsString()));
        r.put(co + "selectVersion", q -> {
            JsonElement v = st.seed.getAsJsonObject("versions").get(q.need("type"));
            if (v == null) {
                throw new ApiError(8001, "暂无版本信息");
            }
            return v;
        });
        r.put(co + "putImge", q -> {
            st.user(q.token);
            if (q.files.isEmpty()) {
                throw new ApiError(10000, "请选择图片");
            }
            List<String> urls = new ArrayList<>();
            for (byte[] f : q.files) {
                String id = st.id("IMG");
                st.files.put(id, f);
                urls.add(st.base + "files/upload/" + id + ".jpg");
            }
            return urls;
        });
        r.put("hlk-uaa/slideShow/selectAll", q -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement b : st.seed.getAsJsonArray("banners")) {
                if (str(b, "showType").equals(q.get("showType"))) {
                    out.add(b);
                }
            }
            return out;
        });
        r.put("hlk-uaa/payApply/select", q -> {
            JsonObject h = HospitalApi.hospital(st, q.need("jgbm"));
            List<Object> out = new ArrayList<>();
            for (JsonElement c : st.seed.getAsJsonArray("payChannels")) {
                JsonObject ch = c.getAsJsonObject().deepCopy();
                if (!h.get("cost").getAsBoolean()) {
                    ch.addProperty("payStatus", "2");
                }
                out.add(ch);
            }
            return out;
        });
        r.put("hlk-uaa/notice/getNoticeMessage", q -> st.user(q.token).notices);
        r.put("hlk-uaa/notice/updateNoticeMessage", q -> {
            List<Map<String, Object>> list = st.user(q.token).notices;
            Map<String, Object> n = find(list, q.need("id"));
            if ("2".equals(q.need("type"))) {
                list.remove(n);
                return "删除成功";
            }
            n.put("status", "1");
            return "已读";
        });
    }

    /** The entry with this id, or code 8001. */
    static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> e : list) {
            if (id.equals(e.get("id"))) {
                return e;
            }
        }
        throw new ApiError(8001, "暂无数据");
    }

    /** A required 18-character ID card number. */
    private static String idCard(Req q, String key) {
        String id = q.need(key);
        if (!Store.idOk(id)) {
            throw new ApiError(10000, "身份证号码格式不正确");
        }
        return id.toUpperCase();
    }

    /** The addMember fields; for an ID card (type "4") the birth date and gender come from the number. */
    private static Member memberFields(Req q, Member mem) {
        mem.userType = q.need("userType");
        mem.relation = q.need("relation");
        mem.idNumberType = q.need("idNumberType");
        mem.patientName = q.need("patientName");
        mem.idNumber = "4".equals(mem.idNumberType) ? idCard(q, "idNumber") : q.need("idNumber");
        mem.birthdate = "4".equals(mem.idNumberType) ? Store.idBirth(mem.idNumber) : q.need("birthdate");
        mem.gender = "4".equals(mem.idNumberType) ? Store.idGender(mem.idNumber) : q.need("gender");
        mem.nationality = q.get("nationality") == null ? "" : q.get("nationality");
        mem.mobile = q.need("mobile");
        mem.address = q.get("address") == null ? "" : q.get("address");
        if ("0".equals(mem.relation)) {
            throw new ApiError(10000, "关系不正确");
        }
        return mem;
    }
}
