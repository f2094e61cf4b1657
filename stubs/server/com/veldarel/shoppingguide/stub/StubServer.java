/*
 * Stand-in for the shopping-guide server the app is a client of (the real one can't be had).
 * Serves every endpoint ApiClient calls from stubs/server/data.json and computes each answer from
 * the request: goods filters, login, user info, daily sign-in, messages, favourites, modules.
 * Sign-ins, read messages and deleted favourites are kept in memory, fresh for each instance.
 * Any img/... address answers stubs/server/placeholder.png; page/... answers a tiny HTML page.
 * Run alone from the project directory:
 *   java -cp <gson.jar>:<test classes> com.veldarel.shoppingguide.stub.StubServer [port] (default 8090)
 */
package com.veldarel.shoppingguide.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each request goes through handle, which strips leading slashes, answers img/ and page/ paths
 * directly, and sends everything else to route. route merges the query string and the form body,
 * with body values overriding query values. route is synchronized, so the sign-in, read-message
 * and deleted-favourite maps are only touched under the instance lock. A Refused thrown anywhere
 * becomes its status code and a {"message"} object. Every JSON answer passes through absolute,
 * which builds a new tree with each img/ or page/ string prefixed by this server's base address,
 * so the loaded data is never rewritten. start must run before stop, and stop does nothing once
 * the server is cleared.
 */
public class StubServer {
    private static final int SIGN_POINTS = 10;

    private final int port;
    private final String base;
    private final JsonObject data;
    private final byte[] png;
    private HttpServer server;
    private ExecutorService executor;

    // state of this instance
    private final Map<String, String> signDay = new HashMap<>();     // token -> date of the last sign-in
    private final Map<String, Integer> signPoints = new HashMap<>(); // token -> points added by sign-ins
    private final Set<String> readMessages = new HashSet<>();        // token/message id
    private final Set<String> deleted = new HashSet<>();             // token/goods id

    public StubServer(int port) throws IOException {
        this(port, "stubs/server/data.json");
    }

    public StubServer(int port, String dataPath) throws IOException {
        this.port = port;
        this.base = "http://localhost:" + port + "/";
        Path path = Paths.get(dataPath);
        data = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
        png = Files.readAllBytes(path.resolveSibling("placeholder.png"));
    }

    /** The loaded data, as in the file (relative image addresses). */
    public JsonObject data() {
        return data.deepCopy();
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        new StubServer(port).start();
        System.out.println("StubServer on http://localhost:" + port + "/");
    }

    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png);
                return;
            }
            if (path.startsWith("page/")) {
                send(ex, 200, "text/html; charset=utf-8", bytes("<html><body><h3>" + path + "</h3></body></html>"));
                return;
            }
            int code = 200;
            JsonElement answer;
            try {
                answer = absolute(route(path, params(ex)));
            } catch (Refused r) {
                code = r.code;
                JsonObject o = new JsonObject();
                o.addProperty("message", r.getMessage());
                answer = o;
            }
            send(ex, code, "application/json; charset=utf-8", bytes(answer.toString()));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonElement route(String path, Map<String, String> q) {
        switch (path) {
            case "channels":
                return data.get("channels");
            case "home":
                return data.get("home");
            case "rounds":
                return data.get("rounds");
            case "nine/navigation":
                return data.get("nine_navigation");
            case "search/hot":
                return data.get("hot_words");
            case "user/modules":
                return data.get("modules");
            case "goods":
                return goods(q);
            case "goods/detail": {
                JsonObject g = findGoods(q.get("id"));
                if (g == null) throw new Refused(404, "no such goods: " + q.get("id"));
                JsonArray hot = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("goods")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("cid").equals(g.get("cid")) && o != g) hot.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("goods", g);
                o.add("hot", hot);
                return o;
            }
            case "search/suggest": {
                JsonArray out = new JsonArray();
                String word = q.get("q");
                if (word == null) return out;
                for (JsonElement e : data.getAsJsonArray("goods")) {
                    String title = e.getAsJsonObject().get("title").getAsString();
                    if (title.toLowerCase().contains(word.toLowerCase())) out.add(title);
                }
                return out;
            }
            case "user/login":
                for (JsonElement e : data.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.get("phone").getAsString().equals(q.get("phone"))
                            && u.get("password").getAsString().equals(q.get("password"))) {
                        JsonObject o = new JsonObject();
                        o.add("token", u.get("token"));
                        o.add("name", u.get("name"));
                        return o;
                    }
                }
                throw new Refused(401, "wrong phone number or password");
            default:
                if (path.startsWith("user/")) return user(path, q);
                throw new Refused(404, "no such address: " + path);
        }
    }

    private JsonElement user(String path, Map<String, String> q) {
        String token = q.get("token");
        JsonObject u = null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("token").getAsString().equals(token)) u = e.getAsJsonObject();
        }
        if (u == null) throw new Refused(401, "not logged in");
        String today = LocalDate.now().toString();
        int points = u.get("points").getAsInt() + (signPoints.containsKey(token) ? signPoints.get(token) : 0);
        JsonObject o = new JsonObject();
        switch (path) {
            case "user/info": {
                int unread = 0;
                for (JsonElement m : u.getAsJsonArray("messages")) {
                    if (!isRead(token, m.getAsJsonObject())) unread++;
                }
                o.add("name", u.get("name"));
                o.add("avatar", u.get("avatar"));
                o.addProperty("points", points);
                o.add("estimate_month", u.get("estimate_month"));
                o.add("estimate_today", u.get("estimate_today"));
                o.addProperty("signed", today.equals(signDay.get(token)));
                o.addProperty("unread", unread);
                return o;
            }
            case "user/sign": {
                boolean already = today.equals(signDay.get(token));
                int added = already ? 0 : SIGN_POINTS;
                signDay.put(token, today);
                signPoints.put(token, points + added - u.get("points").getAsInt());
                o.addProperty("added", added);
                o.addProperty("points", points + added);
                o.addProperty("already", already);
                return o;
            }
            case "user/messages": {
                JsonArray out = new JsonArray();
                for (JsonElement e : u.getAsJsonArray("messages")) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    m.addProperty("read", isRead(token, m));
                    readMessages.add(token + "/" + m.get("id").getAsString());
                    out.add(m);
                }
                return out;
            }
            case "user/collect": {
                JsonArray out = new JsonArray();
                for (JsonElement e : u.getAsJsonArray("favourites")) {
                    String id = e.getAsJsonObject().get("id").getAsString();
                    JsonObject g = findGoods(id);
                    if (g == null || deleted.contains(token + "/" + id)) continue;
                    g = g.deepCopy();
                    g.add("invalid", e.getAsJsonObject().get("invalid"));
                    out.add(g);
                }
                return out;
            }
            case "user/collect/delete": {
                int count = 0;
                String ids = q.get("ids") == null ? "" : q.get("ids");
                for (String id : ids.split(",")) {
                    for (JsonElement e : u.getAsJsonArray("favourites")) {
                        if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())
                                && deleted.add(token + "/" + id.trim())) count++;
                    }
                }
                o.addProperty("deleted", count);
                return o;
            }
            default:
                throw new Refused(404, "no such address: " + path);
        }
    }

    private boolean isRead(String token, JsonObject m) {
        return m.get("read").getAsBoolean() || readMessages.contains(token + "/" + m.get("id").getAsString());
    }

    private JsonArray goods(Map<String, String> q) {
        double max = Double.MAX_VALUE;
        if (q.containsKey("max_price")) {
            try {
                max = Double.parseDouble(q.get("max_price"));
            } catch (NumberFormatException e) {
                throw new Refused(400, "bad max_price: " + q.get("max_price"));
            }
        }
        String word = q.containsKey("q") ? q.get("q").toLowerCase() : null;
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (matches(q, g, "cid") && matches(q, g, "tag") && matches(q, g, "round")
                    && (word == null || g.get("title").getAsString().toLowerCase().contains(word))
                    && g.get("price").getAsDouble() <= max) {
                out.add(g);
            }
        }
        return out;
    }

    private static boolean matches(Map<String, String> q, JsonObject g, String key) {
        return !q.containsKey(key) || (g.has(key) && g.get(key).getAsString().equals(q.get(key)));
    }

    private JsonObject findGoods(String id) {
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A copy with the relative img/ and page/ addresses made absolute on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(absolute(x));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                out.add(x.getKey(), absolute(x.getValue()));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("img/") || s.startsWith("page/")) return new JsonPrimitive(base + s);
        }
        return e;
    }

    /** Query string and, for a form POST, the body; empty values are left out. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), out);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        parse(new String(body.toByteArray(), StandardCharsets.UTF_8), out);
        return out;
    }

    private static void parse(String text, Map<String, String> out) throws IOException {
        if (text == null) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0 || eq == pair.length() - 1) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
