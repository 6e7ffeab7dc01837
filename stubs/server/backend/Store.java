// Part of the backend stand-in: its in-memory state, named lists of JSON records, seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Store {

    private JsonObject data;

    Store(JsonObject seed) {
        data = seed;
    }

    synchronized void load(JsonObject seed) {
        data = seed;
    }

    public synchronized JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public List<JsonObject> where(String name, String key, String value) {
        return where(name, o -> value != null && value.equals(str(o, key)));
    }

    public JsonObject find(String name, String key, String value) {
        List<JsonObject> all = where(name, key, value);
        return all.isEmpty() ? null : all.get(0);
    }

    public synchronized JsonObject add(String name, JsonObject record) {
        list(name).add(record);
        return record;
    }

    public synchronized boolean remove(String name, String key, String value) {
        JsonArray arr = list(name);
        for (int i = 0; i < arr.size(); i++) {
            if (value != null && value.equals(str(arr.get(i).getAsJsonObject(), key))) {
                arr.remove(i);
                return true;
            }
        }
        return false;
    }

    public synchronized int removeWhere(String name, Predicate<JsonObject> test) {
        JsonArray arr = list(name);
        int n = 0;
        for (int i = arr.size() - 1; i >= 0; i--) {
            if (test.test(arr.get(i).getAsJsonObject())) {
                arr.remove(i);
                n++;
            }
        }
        return n;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Copies the non-null fields of from into to. */
    public static JsonObject merge(JsonObject to, JsonObject from) {
        for (String k : from.keySet()) {
            if (!from.get(k).isJsonNull()) to.add(k, from.get(k).deepCopy());
        }
        return to;
    }

    /** One page of a list, 1-based; len <= 0 gives all. */
    public static <T> List<T> page(List<T> all, int page, int len) {
        if (len <= 0) return all;
        int from = Math.max(0, (Math.max(page, 1) - 1) * len);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + len)));
    }
}
