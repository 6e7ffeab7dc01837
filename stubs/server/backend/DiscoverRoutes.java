// Part of the backend stand-in: articles (drafts "1", published "2"), collections, dynamics and
// their likes. An article's page (also a college article's) is served at mcollege/article/detail/{id}.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Routes.byOffset;
import static backend.Routes.found;
import static backend.Routes.need;
import static backend.Routes.newestFirst;
import static backend.Routes.now;
import static backend.Routes.str;
import static backend.Routes.uid;

class DiscoverRoutes {

    static void install(Backend b) {
        b.route("v2/app/doctor/discover/positingArticle", c -> {
            JsonObject a = Store.merge(new JsonObject(), c.body);
            a.addProperty("articleId", "art" + b.newId());
            a.addProperty("did", uid(b, c));
            // A draft keeps its whole body as its synopsis: the editor reopens a draft from it.
            a.addProperty("synopsis", "1".equals(str(a, "status")) ? str(a, "content", "") : synopsis(str(a, "content", "")));
            a.addProperty("cover", str(a, "picUrl", "").split(",")[0]);
            a.addProperty("status", "1".equals(str(a, "status")) ? "1" : "2");
            a.addProperty("time", now());
            b.store.add("articles", a);
            return null;
        });
        b.route("v2/app/doctor/discover/positedListArticle", c -> articles(b, c, byOffset(c, newestFirst(b.store.where("articles", "status", "2"), "time"))));
        b.route("v2/app/doctor/discover/positedArticle", c -> articles(b, c, byOffset(c, newestFirst(b.store.where("articles",
                o -> "2".equals(str(o, "status")) && str(o, "did", "").equals(c.str("did"))), "time"))));
        b.route("v2/app/doctor/discover/homepage", c -> {
            JsonObject d = found(b.store.find("users", "uid", c.str("did")), "医生不存在");
            String me = uid(b, c);
            boolean followed = !b.store.where("attentions", o -> me.equals(str(o, "uid")) && str(d, "uid").equals(str(o, "did"))).isEmpty();
            return Routes.obj("name", str(d, "name"), "hospital", str(d, "hospital"), "goodAt", str(d, "goodAt"),
                    "profile", str(d, "profile"), "attentionStatus", followed ? "1" : "0");
        });
        b.route("v2/app/doctor/mine/articleList", c -> articles(b, c, byOffset(c, newestFirst(b.store.where("articles", "did", uid(b, c)), "time"))));
        b.route("v2/app/doctor/mine/collectionList", c -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject col : b.store.where("collections", "uid", uid(b, c))) {
                JsonObject a = b.store.find("articles", "articleId", str(col, "articleId"));
                if (a != null) all.add(a);
            }
            return articles(b, c, byOffset(c, all));
        });
        b.route("v2/article/detail", c -> articles(b, c, Collections.singletonList(found(b.store.find("articles", "articleId", c.str("articleId")), "文章不存在"))).get(0));
        b.route("v2/app/doctor/mine/addOrCancelCollection", c -> {
            String me = uid(b, c);
            String id = str(found(b.store.find("articles", "articleId", c.str("articleId")), "文章不存在"), "articleId");
            b.store.removeWhere("collections", o -> me.equals(str(o, "uid")) && id.equals(str(o, "articleId")));
            if ("1".equals(c.str("type"))) b.store.add("collections", Routes.obj("uid", me, "articleId", id));
            return null;
        });
        b.route("v2/app/doctor/discover/deletedArticle", c -> {
            JsonObject a = found(b.store.find("articles", "articleId", c.str("articleId")), "文章不存在");
            if (!uid(b, c).equals(str(a, "did"))) throw new Backend.Refused("403", "只能删除自己的文章");
            b.store.remove("articles", "articleId", str(a, "articleId"));
            b.store.removeWhere("collections", o -> str(a, "articleId").equals(str(o, "articleId")));
            return null;
        });
        b.route("mcollege/article/detail/", c -> {
            String id = c.path.substring(c.path.lastIndexOf('/') + 1);
            JsonObject a = b.store.find("articles", "articleId", id);
            if (a == null) a = found(b.store.find("collegeArticles", "contentId", id), "文章不存在");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + str(a, "title") + "</title></head><body><h1>"
                    + str(a, "title") + "</h1>" + str(a, "content", "") + "</body></html>";
            return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        b.route("v2/app/doctor/discover/positingActivity", c -> {
            JsonObject d = Store.merge(new JsonObject(), c.body);
            need(c, "content", "请输入动态内容");
            d.addProperty("activityId", "dyn" + b.newId());
            d.addProperty("did", uid(b, c));
            d.addProperty("time", now());
            b.store.add("dynamics", d);
            return null;
        });
        b.route("v2/app/doctor/discover/activityList", c -> {
            String did = c.str("did") != null ? c.str("did") : uid(b, c);
            String me = uid(b, c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : byOffset(c, newestFirst(b.store.where("dynamics", "did", did), "time"))) {
                out.add(dynamic(b, d, me));
            }
            return out;
        });
        b.route("v2/app/doctor/discover/praiseActivity", c -> {
            String me = uid(b, c);
            String id = str(found(b.store.find("dynamics", "activityId", c.str("activityId")), "动态不存在"), "activityId");
            if (b.store.removeWhere("praises", o -> me.equals(str(o, "uid")) && id.equals(str(o, "activityId"))) == 0) {
                b.store.add("praises", Routes.obj("uid", me, "activityId", id));
            }
            return null;
        });
        b.route("v2/app/doctor/discover/deletedActivity", c -> {
            JsonObject d = found(b.store.find("dynamics", "activityId", c.str("activityId")), "动态不存在");
            if (!uid(b, c).equals(str(d, "did"))) throw new Backend.Refused("403", "只能删除自己的动态");
            b.store.remove("dynamics", "activityId", str(d, "activityId"));
            b.store.removeWhere("praises", o -> str(d, "activityId").equals(str(o, "activityId")));
            return null;
        });
    }

    /** Article views with the caller's collection mark ("1" collected). */
    private static List<JsonObject> articles(Backend b, Backend.Call c, List<JsonObject> list) {
        String me = uid(b, c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) {
            JsonObject v = Routes.without(a, "content", "did", "picUrl");
            String id = str(a, "articleId");
            v.addProperty("collStatus", b.store.where("collections", o -> me.equals(str(o, "uid")) && id.equals(str(o, "articleId"))).isEmpty() ? "0" : "1");
            out.add(v);
        }
        return out;
    }

    private static JsonObject dynamic(Backend b, JsonObject d, String me) {
        JsonObject u = b.store.find("users", "uid", str(d, "did"));
        JsonObject v = d.deepCopy();
        String id = str(d, "activityId");
        List<JsonObject> likes = b.store.where("praises", "activityId", id);
        v.addProperty("favorite", String.valueOf(likes.size()));
        v.addProperty("favoriteStatus", likes.stream().anyMatch(o -> me.equals(str(o, "uid"))) ? "1" : "0");
        if (u != null) {
            v.addProperty("name", str(u, "name"));
            v.addProperty("avatarUrl", str(u, "avatarUrl"));
            v.addProperty("office", str(u, "deptId"));
            v.addProperty("officeName", Routes.dictName(b, "dept", str(u, "deptId")));
            v.addProperty("professioLevel", str(u, "titleId"));
            v.addProperty("professioLevelName", Routes.dictName(b, "NURSE".equals(str(u, "userType")) ? "nurse" : "title", str(u, "titleId")));
            v.addProperty("cityCode", str(u, "cityCode"));
        }
        return v;
    }

    private static String synopsis(String html) {
        String text = html.replaceAll("<[^>]*>", "").trim();
        return text.length() > 60 ? text.substring(0, 60) : text;
    }
}
