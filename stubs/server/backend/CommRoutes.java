// Part of the backend stand-in: shared data (dictionary, hospitals), file uploads (served back at
// files/{id}/{name}), agreement pages, the college (catalogs, articles, questions, and its index and question pages), promotions, system messages and their categories.
package backend;

import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Routes.array;
import static backend.Routes.found;
import static backend.Routes.newestFirst;
import static backend.Routes.now;
import static backend.Routes.obj;
import static backend.Routes.str;
import static backend.Routes.strings;

class CommRoutes {

    static void install(Backend b) {
        b.route("v1/dict/query", c -> b.store.where("dict", o -> c.str("groupid") == null || c.str("groupid").equals(str(o, "groupid"))));
        b.route("v1/hospital/query", c -> obj("hlist", array(b.store.where("hospitals",
                o -> same(c, o, "province_code") && same(c, o, "city_code") && same(c, o, "county_code")))));
        b.route("v1/file/fileUpload", c -> {
            String type = c.headers.getOrDefault("content-type", "");
            String body = new String(c.raw, StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0 || !part.substring(0, h).contains("name=\"file\"")) continue;
                Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
                String name = m.find() ? m.group(1) : "file";
                byte[] data = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String id = "f" + b.newId();
                b.store.add("files", obj("id", id, "name", name, "data", Base64.getEncoder().encodeToString(data), "createTime", now()));
                return b.url() + "files/" + id + "/" + name;
            }
            throw new Backend.Refused("400", "没有上传文件");
        });
        b.route("files/", c -> {
            String[] p = c.path.split("/");
            JsonObject f = found(b.store.find("files", "id", p.length > 1 ? p[1] : null), "文件不存在");
            String type = URLConnection.guessContentTypeFromName(str(f, "name"));
            return new Backend.Raw(type == null ? "application/octet-stream" : type, Base64.getDecoder().decode(str(f, "data")));
        });
        b.route("statichtml/protocol.html", c -> {
            JsonObject p = found(b.store.find("protocols", "type", c.str("type")), "协议不存在");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + str(p, "title") + "</title></head><body><h3>"
                    + str(p, "title") + "</h3><p>" + str(p, "content") + "</p></body></html>";
            return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        b.route("college/v1/user/article/catalog", c -> b.store.where("collegeCatalogs", "channel", c.str("doctorId")));
        b.route("college/v1/user/article/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : newestFirst(b.store.where("collegeArticles", "catId", c.str("bindShowCatalogId")), "createTime")) {
                out.add(obj("contentId", str(a, "contentId"), "title", str(a, "title"), "createTime", str(a, "createTime")));
            }
            return obj("data", array(out));
        });
        b.route("college/v1/qa/question/to", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : Store.page(newestFirst(b.store.where("questions", o -> str(o, "toUid", "").equals(c.str("toUid"))
                    && (c.str("orgId") == null || c.str("orgId").equals(str(o, "orgId")))), "createTime"), c.num("pageNo", 1), c.num("pageSize", 20))) {
                out.add(obj("id", str(q, "id"), "content", str(q, "content")));
            }
            return obj("data", array(out));
        });
        b.route("mcollege/index", c -> {
            StringBuilder body = new StringBuilder();
            for (JsonObject cat : b.store.where("collegeCatalogs", o -> true)) {
                body.append("<h3>").append(str(cat, "catName")).append("</h3>");
                for (JsonObject a : newestFirst(b.store.where("collegeArticles", "catId", str(cat, "catId")), "createTime")) {
                    body.append("<p><a href=\"article/detail/").append(str(a, "contentId")).append("\">").append(str(a, "title")).append("</a></p>");
                }
            }
            return page("学院", body.toString());
        });
        b.route("mcollege/question/detail/", c -> {
            JsonObject q = found(b.store.find("questions", "id", c.path.substring(c.path.lastIndexOf('/') + 1)), "问题不存在");
            return page("问题详情", "<p>" + str(q, "content") + "</p><p>" + str(q, "createTime") + "</p>");
        });
        b.route("v2/app/activity/list", c -> b.store.where("activities", o -> str(o, "position", "").equals(c.str("position"))
                && (str(o, "orgId") == null || str(o, "orgId").equals(c.str("orgId")))));
        b.route("v1/msg/notify", c -> {
            if ("PUT".equals(c.method)) {
                List<String> ids = strings(c.body, "notifyIds");
                for (JsonObject m : b.store.where("messages", o -> ids.contains(str(o, "notifyId")))) m.addProperty("isRead", "1");
                return null;
            }
            String since = c.str("refreshTime") == null || !c.str("refreshTime").matches("\\d+") ? c.str("refreshTime")
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(c.str("refreshTime"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(b.store.where("messages", o -> str(o, "uid", "").equals(c.str("uid"))
                    && (since == null || since.isEmpty() || str(o, "createTime", "").compareTo(since) > 0)), "createTime")) {
                out.add(Routes.without(m, "uid"));
            }
            return out;
        });
        b.route("v2/app/msg/category/list", c -> {
            Map<String, JsonObject> byName = new LinkedHashMap<>();
            for (JsonObject m : newestFirst(b.store.where("messages", "uid", Routes.uid(b, c)), "createTime")) {
                JsonObject cat = byName.computeIfAbsent(str(m, "category", "系统消息"), name -> obj("categoryName", name,
                        "icon", null, "content", str(m, "title"), "createTime", str(m, "createTime"), "status", "1"));
                if (!"1".equals(str(m, "isRead"))) cat.addProperty("status", "0");
            }
            return new ArrayList<>(byName.values());
        });
    }

    private static Backend.Raw page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean same(Backend.Call c, JsonObject o, String key) {
        String v = c.str(key);
        return v == null || v.isEmpty() || v.equals(str(o, key));
    }
}
