// Part of the backend stand-in: the doctor's patients (one row per casebook), their casebooks,
// birth records and photos, follow-up plans, and consultation sessions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static backend.Routes.array;
import static backend.Routes.byPage;
import static backend.Routes.byPageNo;
import static backend.Routes.found;
import static backend.Routes.need;
import static backend.Routes.newestFirst;
import static backend.Routes.now;
import static backend.Routes.obj;
import static backend.Routes.pages;
import static backend.Routes.str;
import static backend.Routes.uid;

class PatientRoutes {

    private static final long DAY = 24L * 3600 * 1000;

    static void install(Backend b) {
        b.route("v2/treatment/patient/query", c -> {
            String me = c.str("did") != null ? c.str("did") : uid(b, c);
            String by = "tg".equalsIgnoreCase(c.str("type")) ? "inviter" : "did";
            return byPageNo(c, newestFirst(b.store.where("patients", by, me), "createTime"));
        });
        b.route("v1/user/patient", c -> {
            String me = c.str("uid") != null ? c.str("uid") : uid(b, c);
            List<JsonObject> all = newestFirst(b.store.where("patients", "inviter", me), "createTime");
            return obj("data", array(byPageNo(c, all)), "totalNum", all.size(), "totalPage", pages(all.size(), c.num("pageSize", 20)));
        });
        b.route("v1/casebook/query", c -> found(b.store.find("casebooks", "id", c.str("id")), "病历不存在"));
        b.route("v1/casebook/queryRelation", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : b.store.where("casebooks", "uid", need(c, "uid", "缺少用户"))) {
                out.add(obj("uid", str(p, "uid"), "cid", str(p, "id"), "name", str(p, "name"), "relation", str(p, "relation")));
            }
            return out;
        });
        b.route("v1/casebook/photo/list", c -> {
            List<JsonObject> all = newestFirst(b.store.where("photos", o -> str(o, "casebookId", "").equals(c.str("casebookId"))), "createTime");
            return obj("data", array(byPageNo(c, all)), "totalNum", String.valueOf(all.size()), "totalPage", String.valueOf(pages(all.size(), c.num("pageSize", 20))));
        });
        b.route("v2/app/treatment/casebook/get", c -> {
            JsonObject cb = found(b.store.find("casebooks", "id", c.str("cid")), "病历不存在");
            List<JsonObject> births = new ArrayList<>();
            for (JsonObject r : b.store.where("births", "cid", str(cb, "id"))) {
                births.add(obj("birthNum", str(r, "birthNum"), "completeStatus", str(r, "completeStatus"), "uid", str(r, "uid"), "cid", str(r, "cid")));
            }
            return obj("id", str(cb, "id"), "cid", str(cb, "id"), "uid", str(cb, "uid"), "name", str(cb, "name"), "sex", str(cb, "sex"),
                    "age", str(cb, "age"), "birthday", str(cb, "birthday"), "relation", str(cb, "relation"), "createTime", str(cb, "createTime"),
                    "birthInfoList", array(births));
        });
        b.route("v2/app/treatment/casebook/birth/info", c -> found(b.store.where("births", o -> str(o, "cid", "").equals(c.str("cid"))
                && str(o, "birthNum", "").equals(c.str("birthNum"))).stream().findFirst().orElse(null), "没有该次生产记录"));

        b.route("v2/app/doctor/patient/createFollowUp", c -> {
            found(b.store.find("casebooks", "id", need(c, "cid", "缺少病历")), "病历不存在");
            JsonObject plan = Store.merge(new JsonObject(), c.body);
            plan.addProperty("planId", "fp" + b.newId());
            plan.addProperty("did", uid(b, c));
            plan.add("items", new JsonArray());
            b.store.add("followUps", plan);
            return detail(plan);
        });
        b.route("v2/app/doctor/patient/modifyFollowUp", c -> {
            Store.merge(plan(b, c), Routes.without(c.body, "planId"));
            return null;
        });
        b.route("v2/app/doctor/patient/followUpList", c -> {
            JsonObject cb = found(b.store.find("casebooks", "id", c.str("cid")), "病历不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : byPage(c, newestFirst(b.store.where("followUps", "cid", str(cb, "id")), "beginTime"))) {
                rows.add(obj("planId", str(p, "planId"), "planTitle", str(p, "title"), "beginStatus", planStatus(p)));
            }
            return obj("cname", str(cb, "name"), "planList", array(rows));
        });
        b.route("v2/app/doctor/patient/followUpDetail", c -> detail(plan(b, c)));
        b.route("v2/app/doctor/patient/deleteFollowUp", c -> {
            b.store.remove("followUps", "planId", str(plan(b, c), "planId"));
            return null;
        });
        b.route("v2/app/doctor/patient/addFollowUpItem", c -> {
            JsonArray items = plan(b, c).getAsJsonArray("items");
            for (JsonElement e : c.body.getAsJsonArray("followUpList")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject item = item(items, str(in, "itemId"));
                if (item == null) {
                    item = obj("itemId", "fi" + b.newId());
                    items.add(item);
                }
                Store.merge(item, obj("day", str(in, "day"), "type", str(in, "type"), "content", str(in, "followUpContent")));
            }
            return null;
        });
        b.route("v2/app/doctor/patient/deleteFollowUpItem", c -> {
            String id = need(c, "itemId", "缺少随访项");
            for (JsonObject p : b.store.where("followUps", o -> item(o.getAsJsonArray("items"), id) != null)) {
                p.getAsJsonArray("items").remove(item(p.getAsJsonArray("items"), id));
                return null;
            }
            throw new Backend.Refused("404", "随访项不存在");
        });

        b.route("v2/chat/doctor/session/new", c -> {
            String did = c.str("did") != null ? c.str("did") : uid(b, c);
            String uid = need(c, "uid", "缺少患者");
            b.store.removeWhere("chatSessions", o -> did.equals(str(o, "did")) && uid.equals(str(o, "uid")));
            String expire = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis() + DAY);
            b.store.add("chatSessions", obj("did", did, "uid", uid, "conversationId", c.str("sessionId"), "status", "SUCCESS_PAY", "expireTime", expire));
            return obj("status", "SUCCESS_PAY");
        });
        b.route("v2/chat/user/session/get", c -> {
            String did = c.str("did") != null ? c.str("did") : uid(b, c);
            String uid = need(c, "uid", "缺少患者");
            JsonObject s = b.store.where("chatSessions", o -> did.equals(str(o, "did")) && uid.equals(str(o, "uid"))).stream().findFirst().orElse(new JsonObject());
            JsonObject p = b.store.where("patients", o -> uid.equals(str(o, "uid"))).stream().findFirst().orElse(new JsonObject());
            return obj("uid", uid, "cid", c.str("cid"), "doctorChatkitUserId", did, "userChatkitUserId", uid, "userName", str(p, "name"),
                    "userFaceUrl", str(p, "avatarUrl"), "userRelation", str(p, "relation"), "sessionId", str(s, "conversationId", c.str("conversationId")),
                    "payStatus", str(s, "status"), "outTime", s.has("expireTime") && str(s, "expireTime").compareTo(now()) < 0, "isCustomerService", false);
        });
        b.route("v2/chat/member/list", c -> {
            String uid = need(c, "uid", "缺少患者");
            List<JsonObject> out = new ArrayList<>();
            Set<String> doctors = new LinkedHashSet<>();
            for (JsonObject p : b.store.where("patients", "uid", uid)) {
                if (out.isEmpty()) out.add(obj("uid", uid, "name", str(p, "name"), "avatarUrl", str(p, "avatarUrl"), "type", "PATIENT"));
                doctors.add(str(p, "did"));
            }
            for (String did : doctors) {
                JsonObject d = b.store.find("users", "uid", did);
                if (d != null) out.add(obj("uid", did, "name", str(d, "name"), "avatarUrl", str(d, "avatarUrl"), "type", str(d, "userType")));
            }
            return out;
        });
    }

    private static JsonObject plan(Backend b, Backend.Call c) {
        return found(b.store.find("followUps", "planId", c.str("planId")), "随访计划不存在");
    }

    private static JsonObject item(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "itemId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject detail(JsonObject plan) {
        JsonArray items = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("itemStatus", itemStatus(plan, i));
            items.add(i);
        }
        return obj("planId", str(plan, "planId"), "title", str(plan, "title"), "time", str(plan, "beginTime"),
                "illness", str(plan, "illness"), "illnessCondition", str(plan, "illnessCondition"), "planList", items);
    }

    /** "1" done (the patient's side marks it), "2" past its day, else "0". */
    private static String itemStatus(JsonObject plan, JsonObject item) {
        if ("1".equals(str(item, "itemStatus"))) return "1";
        long due = time(str(plan, "beginTime")) + Long.parseLong(str(item, "day", "0")) * DAY;
        return due < System.currentTimeMillis() ? "2" : "0";
    }

    /** "0" before it begins, "2" with an overdue item, "1" when every item is done, else none. */
    private static String planStatus(JsonObject plan) {
        if (time(str(plan, "beginTime")) > System.currentTimeMillis()) return "0";
        boolean allDone = plan.getAsJsonArray("items").size() > 0;
        for (JsonElement e : plan.getAsJsonArray("items")) {
            String s = itemStatus(plan, e.getAsJsonObject());
            if ("2".equals(s)) return "2";
            allDone &= "1".equals(s);
        }
        return allDone ? "1" : null;
    }

    private static long time(String s) {
        try {
            return new SimpleDateFormat(s != null && s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA).parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new Backend.Refused("400", "时间格式错误: " + s);
        }
    }
}
