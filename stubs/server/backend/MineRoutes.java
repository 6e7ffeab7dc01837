// Part of the backend stand-in: the doctor's own settings: department, online status, consulting
// fees, visiting hours, invitations, consulting stamps, experience tickets, followed doctors.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Routes.array;
import static backend.Routes.byOffset;
import static backend.Routes.byPage;
import static backend.Routes.count;
import static backend.Routes.found;
import static backend.Routes.listResp;
import static backend.Routes.me;
import static backend.Routes.need;
import static backend.Routes.newestFirst;
import static backend.Routes.now;
import static backend.Routes.obj;
import static backend.Routes.str;
import static backend.Routes.uid;

class MineRoutes {

    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] SEGMENTS = {"上午", "下午", "全天"};

    static void install(Backend b) {
        b.route("v1/doctor/upinfo", c -> {
            Store.merge(me(b, c), Routes.without(c.body, "did", "token", "phonenum", "authStatus", "defaultMoney"));
            return null;
        });
        b.route("v2/app/doctor/mine/lineStatus", c -> {
            me(b, c).addProperty("status", need(c, "status", "缺少在线状态"));
            return null;
        });
        b.route("v2/app/chat/doctor/expenses/config", c -> {
            JsonObject u = me(b, c);
            List<JsonObject> rates = new ArrayList<>();
            for (JsonObject r : b.store.where("promoteRates", o -> true)) {
                rates.add(obj("acceptUser", str(u, "acceptUser"), "money", str(u, "consultFree"), "rate", str(r, "rate"),
                        "status", str(r, "rate").equals(str(u, "promoteRate")) ? "1" : "0"));
            }
            return obj("money", str(u, "consultFree"), "professionLevel", str(u, "titleId"), "promoteRateList", array(rates));
        });
        b.route("v2/app/chat/doctor/expenses/config/save", c -> {
            Store.merge(me(b, c), obj("acceptUser", c.str("acceptUser"), "consultFree", c.str("money"),
                    "promoteRate", c.str("promoteRate"), "ticketStatus", c.str("ticketStatus")));
            return null;
        });
        b.route("v2/app/user/home/visiteInfoList", c -> {
            String did = c.str("did") != null ? c.str("did") : uid(b, c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : byOffset(c, b.store.where("visiteInfos", "did", did))) out.add(visite(v));
            return out;
        });
        b.route("v2/app/doctor/mine/addVisiteInfo", c -> {
            JsonObject v = Store.merge(new JsonObject(), c.body);
            v.addProperty("visiteInfoId", "v" + b.newId());
            v.addProperty("did", uid(b, c));
            b.store.add("visiteInfos", v);
            return str(v, "visiteInfoId");
        });
        b.route("v2/app/doctor/mine/modifyVisiteInfo", c -> {
            Store.merge(ownVisite(b, c), Routes.without(c.body, "visiteInfoId", "did"));
            return null;
        });
        b.route("v2/app/doctor/mine/deleteVisiteInfo", c -> {
            b.store.remove("visiteInfos", "visiteInfoId", str(ownVisite(b, c), "visiteInfoId"));
            return null;
        });
        b.route("v2/app/user/doctor/promotion/list", c -> {
            String me = uid(b, c);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject u : newestFirst(b.store.where("users", o -> me.equals(str(o, "inviter"))
                    && (str(c.body, "type", "").isEmpty() || c.str("type").equals(str(o, "userType")))), "createTime")) {
                all.add(obj("uid", str(u, "uid"), "userName", str(u, "name"), "avatarUrl", str(u, "avatarUrl"),
                        "userType", str(u, "userType"), "userTypeName", "NURSE".equals(str(u, "userType")) ? "护士" : "DOCTOR".equals(str(u, "userType")) ? "医生" : "用户",
                        "createTime", str(u, "createTime"), "phonenum", str(u, "phonenum"), "doorCode", str(u, "doorCode"),
                        "authStatus", str(u, "authStatus")));
            }
            return listResp(byPage(c, all), all.size(), count(c));
        });
        b.route("v2/app/user/doctor/conversation/create", c -> {
            String id = "st" + b.newId();
            b.store.add("stamps", obj("stampId", id, "did", uid(b, c), "conversationNumber", c.str("conversationNumber"), "createTime", now()));
            return obj("shareUrl", b.url() + "share/stamp/" + id);
        });
        b.route("v2/app/user/use/experienceTicket", c -> {
            JsonObject t = found(b.store.find("tickets", "ticketId", c.str("ticketId")), "体验券不存在");
            if (!"0".equals(str(t, "status"))) throw new Backend.Refused("1101", "体验券已使用");
            Store.merge(t, obj("status", "1", "did", uid(b, c), "useTime", now()));
            return null;
        });
        b.route("v2/app/doctor/mine/attentionList", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : byOffset(c, b.store.where("attentions", "uid", uid(b, c)))) {
                JsonObject d = b.store.find("users", "uid", str(a, "did"));
                if (d != null) out.add(obj("did", str(d, "uid"), "name", str(d, "name"), "icon", str(d, "avatarUrl")));
            }
            return out;
        });
        b.route("v2/app/doctor/mine/addOrCancelAttention", c -> {
            String me = uid(b, c);
            String did = str(found(b.store.find("users", "uid", c.str("did")), "医生不存在"), "uid");
            b.store.removeWhere("attentions", o -> me.equals(str(o, "uid")) && did.equals(str(o, "did")));
            if ("1".equals(c.str("type"))) b.store.add("attentions", obj("uid", me, "did", did));
            return null;
        });
    }

    private static JsonObject ownVisite(Backend b, Backend.Call c) {
        JsonObject v = found(b.store.find("visiteInfos", "visiteInfoId", c.str("visiteInfoId")), "出诊信息不存在");
        if (!uid(b, c).equals(str(v, "did"))) throw new Backend.Refused("403", "只能修改自己的出诊信息");
        return v;
    }

    private static JsonObject visite(JsonObject v) {
        StringBuilder days = new StringBuilder();
        for (String code : str(v, "cycle", "").split(",")) {
            if (code.matches("[1-7]")) days.append(days.length() > 0 ? "/" : "").append(DAYS[Integer.parseInt(code) - 1]);
        }
        String seg = str(v, "workSegment", "");
        JsonObject out = v.deepCopy();
        out.addProperty("cycleText", days.toString());
        boolean timed = v.has("timeList") && v.get("timeList").isJsonArray() && v.getAsJsonArray("timeList").size() > 0;
        out.addProperty("workSegmentText", !timed && seg.matches("[1-3]") ? SEGMENTS[Integer.parseInt(seg) - 1] : null);
        return out;
    }
}
