// Part of the backend stand-in: services and their recipes, treatment courses (treatNum) with their
// sessions (liaoCheng) and prescriptions, training records, evaluation reports (pages at report/{id}).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Routes.array;
import static backend.Routes.byPageNo;
import static backend.Routes.found;
import static backend.Routes.newestFirst;
import static backend.Routes.obj;
import static backend.Routes.pages;
import static backend.Routes.str;

class TreatRoutes {

    private static final String[] ORDINALS = {"one", "two", "three", "four"};

    static void install(Backend b) {
        b.route("v2/service/list", c -> {
            String type = c.str("servType");
            List<JsonObject> servs = b.store.where("services", o -> type == null || type.isEmpty() || type.equals(str(o, "servType")));
            List<JsonObject> out = new ArrayList<>();
            out.add(obj("servs", array(servs)));
            return out;
        });
        b.route("v1/treatment/recipe/query", c -> b.store.where("recipes", "servId", c.str("servId")));
        b.route("v1/service/pendi/treatnum/query", c -> {
            List<String> nums = new ArrayList<>();
            for (JsonObject course : courses(b, c)) nums.add(str(course, "treatNum"));
            return nums;
        });
        b.route("v1/service/pendi/treatplan/query", c -> {
            JsonObject course = course(b, c, c.str("treatNum"));
            return obj("treatNum", str(course, "treatNum"), "data", course.get("plans"));
        });
        b.route("v1/treatment/doctor/create", c -> {
            List<JsonObject> all = courses(b, c);
            int next = all.isEmpty() ? 1 : Integer.parseInt(str(all.get(0), "treatNum")) + 1;
            List<JsonObject> recipes = b.store.where("recipes", "servId", c.str("servId"));
            int sessions = recipes.isEmpty() ? 10 : Integer.parseInt(str(recipes.get(0), "liaoCheng", "10"));
            JsonArray plans = new JsonArray();
            for (int i = 1; i <= sessions; i++) plans.add(obj("liaoCheng", String.valueOf(i), "planDate", "", "result", "", "recipe", new JsonArray()));
            b.store.add("courses", obj("uid", c.str("uid"), "casebookId", c.str("casebookId"), "servId", c.str("servId"),
                    "servType", c.str("servType"), "treatNum", String.valueOf(next), "plans", plans));
            return null;
        });
        b.route("v1/user/recipe/update", c -> {
            JsonObject course = course(b, c, c.str("treatNum"));
            for (JsonElement e : c.body.getAsJsonArray("data")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject plan = null;
                for (JsonElement p : course.getAsJsonArray("plans")) {
                    if (str(p.getAsJsonObject(), "liaoCheng", "").equals(str(in, "liaoCheng"))) plan = p.getAsJsonObject();
                }
                if (plan == null) throw new Backend.Refused("404", "没有第" + str(in, "liaoCheng") + "次治疗");
                if ("FINISHED".equals(str(plan, "result"))) throw new Backend.Refused("1301", "已完成的治疗不能修改处方");
                JsonArray recipe = new JsonArray();
                for (String n : ORDINALS) {
                    if (str(in, n + "Recipe") == null || str(in, n + "Recipe").isEmpty()) continue;
                    JsonObject r = found(b.store.find("recipes", "recipeId", str(in, n + "Recipe")), "处方不存在").deepCopy();
                    r.addProperty("recipeTime", str(in, n + "Time"));
                    recipe.add(r);
                }
                plan.add("recipe", recipe);
            }
            return null;
        });
        b.route("v2/treatment/doctor/plan/log", c -> obj("data", array(records(b, c))));
        b.route("v1/treat/list", c -> {
            List<JsonObject> all = records(b, c);
            return obj("totalPage", pages(all.size(), c.num("pageSize", 20)), "data", array(byPageNo(c, all)));
        });
        b.route("v1/user/report/list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : byPageNo(c, newestFirst(b.store.where("reports", o -> matches(c, o, "uid", "casebookId")), "createTime"))) {
                out.add(obj("reportName", str(r, "reportName"), "reportUrl", b.url() + "report/" + str(r, "id"), "createTime", str(r, "createTime")));
            }
            return obj("data", array(out));
        });
        b.route("report/", c -> {
            JsonObject r = found(b.store.find("reports", "id", c.path.substring(c.path.lastIndexOf('/') + 1)), "报告不存在");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + str(r, "reportName") + "</title></head><body><h1>"
                    + str(r, "reportName") + "</h1><p>" + str(r, "content", "") + "</p><p>" + str(r, "createTime") + "</p></body></html>";
            return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** True when each named field the request gives (non-empty) equals the record's. */
    private static boolean matches(Backend.Call c, JsonObject o, String... keys) {
        for (String k : keys) {
            String v = c.str(k);
            if (v != null && !v.isEmpty() && !v.equals(str(o, k))) return false;
        }
        return true;
    }

    /** The courses of a patient's casebook in one service, latest first. */
    private static List<JsonObject> courses(Backend b, Backend.Call c) {
        List<JsonObject> all = b.store.where("courses", o -> str(o, "uid", "").equals(c.str("uid"))
                && str(o, "casebookId", "").equals(c.str("casebookId")) && str(o, "servId", "").equals(c.str("servId")));
        all.sort(Comparator.comparing((JsonObject o) -> Integer.parseInt(str(o, "treatNum"))).reversed());
        return all;
    }

    /** One course by its number, the latest when none is given. */
    private static JsonObject course(Backend b, Backend.Call c, String treatNum) {
        for (JsonObject course : courses(b, c)) {
            if (treatNum == null || treatNum.isEmpty() || treatNum.equals(str(course, "treatNum"))) return course;
        }
        throw new Backend.Refused("1302", "暂无治疗方案");
    }

    private static List<JsonObject> records(Backend b, Backend.Call c) {
        return newestFirst(b.store.where("treatRecords", o -> matches(c, o, "uid", "casebookId", "servId", "treatNum", "liaoCheng")), "beginTime");
    }
}
