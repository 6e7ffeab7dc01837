// Part of the backend stand-in: installs the handlers of every area, and the helpers they share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Routes {

    static void install(Backend b) {
        LoginRoutes.install(b);
        MineRoutes.install(b);
        WalletRoutes.install(b);
        DiscoverRoutes.install(b);
        PatientRoutes.install(b);
        TreatRoutes.install(b);
        CommRoutes.install(b);
    }

    /** The logged-in doctor: by the session token the app sends, else by the body's did. */
    static JsonObject me(Backend b, Backend.Call c) {
        String uid = b.sessions.get(c.headers.getOrDefault("token", ""));
        JsonObject u = b.store.find("users", "uid", uid != null ? uid : c.str("did"));
        if (u == null) throw new Backend.Refused("401", "请先登录");
        return u;
    }

    static String uid(Backend b, Backend.Call c) {
        return Store.str(me(b, c), "uid");
    }

    static String need(Backend.Call c, String key, String msg) {
        String v = c.str(key);
        if (v == null || v.isEmpty()) throw new Backend.Refused("400", msg);
        return v;
    }

    static JsonObject found(JsonObject o, String msg) {
        if (o == null) throw new Backend.Refused("404", msg);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String str(JsonObject o, String key) {
        return Store.str(o, key);
    }

    static String str(JsonObject o, String key, String dflt) {
        String v = Store.str(o, key);
        return v == null || v.isEmpty() ? dflt : v;
    }

    static long num(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A new object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    /** A copy of o without the given keys. */
    static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) copy.remove(k);
        return copy;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement s : e.getAsJsonArray()) out.add(s.getAsString());
        }
        return out;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list, String timeKey) {
        list.sort(Comparator.comparing((JsonObject o) -> str(o, timeKey, "")).reversed());
        return list;
    }

    /** One page by the envelope: len is the offset of the first item, count the page size. */
    static List<JsonObject> byOffset(Backend.Call c, List<JsonObject> all) {
        int from = Math.max(0, c.envelope.has("len") ? c.envelope.get("len").getAsInt() : 0);
        int count = c.envelope.has("count") ? c.envelope.get("count").getAsInt() : 20;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + count)));
    }

    /** One page by the envelope's 0-based page and its count. */
    static List<JsonObject> byPage(Backend.Call c, List<JsonObject> all) {
        return Store.page(all, c.num("page", 0) + 1, count(c));
    }

    /** One page by the body's 1-based pageNo and pageSize. */
    static List<JsonObject> byPageNo(Backend.Call c, List<JsonObject> all) {
        return Store.page(all, c.num("pageNo", 1), c.num("pageSize", 20));
    }

    static int count(Backend.Call c) {
        return c.envelope.has("count") ? c.envelope.get("count").getAsInt() : 20;
    }

    static int pages(int size, int pageSize) {
        return pageSize <= 0 ? 1 : (size + pageSize - 1) / pageSize;
    }

    /** BaseRespForList: the page's items and the number of pages. */
    static JsonObject listResp(List<JsonObject> page, int total, int pageSize) {
        return obj("data", array(page), "pageNo", pages(total, pageSize));
    }

    static String dictName(Backend b, String group, String id) {
        for (JsonObject d : b.store.where("dict", "groupid", group)) {
            if (d.get("dictid").getAsString().equals(id)) return str(d, "dictname");
        }
        return null;
    }

    /** Records up to the end of the given "yyyy-MM" month (all when month is empty). */
    static boolean upToMonth(JsonObject o, String timeKey, String month) {
        return month == null || month.isEmpty() || str(o, timeKey, "").compareTo(month + "-99") <= 0;
    }
}
