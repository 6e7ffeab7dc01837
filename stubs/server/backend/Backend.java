// Stand-in for the platform's backend server (it can't be had here): a small HTTP server on this
// machine that serves the paths of the app's Service interfaces, keeps what is sent to it in memory,
// reads what other apps of the platform write from seed.json beside it, and answers in the
// envelope the app parses: {"resCode", "resMsg", "response"}.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Backend {

    /** One request as the handlers see it: the body (the envelope's "request" when it has one). */
    public static class Call {
        public String path;
        public String method;
        public JsonObject body = new JsonObject();
        public JsonObject envelope = new JsonObject();
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> headers = new HashMap<>();
        public byte[] raw = new byte[0];

        public String str(String key) {
            if (query.containsKey(key)) return query.get(key);
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String key, int dflt) {
            String s = str(key);
            if (s == null && envelope.has(key)) s = envelope.get(key).getAsString();
            try {
                return s == null ? dflt : Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    /** A refusal the app shows to the user: its resCode and resMsg. */
    public static class Refused extends RuntimeException {
        final String code;

        public Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply sent as it is, outside the envelope (pages, uploaded files). */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** SMS codes issued, by phone number. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Logged-in sessions: token to uid. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(10000);
    private HttpServer server;

    public Backend() {
        store = new Store(seed());
        Routes.install(this);
    }

    private static JsonObject seed() {
        InputStream seed = Backend.class.getResourceAsStream("seed.json");
        return JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Back to the seeded state: what was saved, the codes sent and the sessions are gone. */
    public void reset() {
        store.load(seed());
        smsCodes.clear();
        sessions.clear();
    }

    /** The code last "sent" to this phone by sendMsg, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A path ending in "/" serves every path below it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public Backend start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) {
        JsonObject out = new JsonObject();
        try {
            Call call = new Call();
            call.method = ex.getRequestMethod();
            call.path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    String[] p = kv.split("=", 2);
                    call.query.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
                }
            }
            ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            call.raw = read(ex.getRequestBody());
            String text = new String(call.raw, StandardCharsets.UTF_8);
            String type = call.headers.getOrDefault("content-type", "");
            if (!text.isEmpty() && type.contains("json")) {
                JsonElement body = JsonParser.parseString(text);
                if (body.isJsonObject()) {
                    call.envelope = body.getAsJsonObject();
                    JsonElement inner = call.envelope.get("request");
                    call.body = inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : call.envelope;
                }
            }
            Handler h = routes.get(call.path);
            for (String p = call.path; h == null && p.contains("/"); ) {
                p = p.substring(0, p.lastIndexOf('/'));
                h = routes.get(p + "/");
            }
            if (h == null) throw new Refused("404", "没有这个接口: " + call.path);
            Object resp = h.handle(call);
            if (resp instanceof Raw) {
                send(ex, ((Raw) resp).type, ((Raw) resp).bytes);
                return;
            }
            out.addProperty("resCode", "200");
            out.addProperty("resMsg", "成功");
            out.add("response", resp == null ? JsonNull.INSTANCE : gson.toJsonTree(resp));
        } catch (Refused r) {
            out.addProperty("resCode", r.code);
            out.addProperty("resMsg", r.getMessage());
        } catch (Exception e) {
            out.addProperty("resCode", "500");
            out.addProperty("resMsg", "服务器错误: " + e);
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) {
        try {
            ex.getResponseHeaders().add("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception ignored) {
            ex.close();
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
