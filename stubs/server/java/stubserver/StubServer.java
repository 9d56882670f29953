// Stand-in for the app's backend (the ApiService/ExamApiService gateway): a loopback HTTP server
// built on com.sun.net.httpserver and Gson. It answers in the app's envelope
// {"code","status","message","data"}, reads its catalogue from the JSON files in stubs/server/data
// and keeps what users do in memory for the run (see Store). Routes live in the *Api classes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** Envelope codes: success, a refused request, and the app's "log in again" code. */
    public static final int OK = 200, FAILED = 400, RELOGIN = -4;

    /** Who may call a route: anyone (token ignored), anyone but a sent token must be valid, a logged-in user. */
    public enum Access { NONE, OPTIONAL, USER }

    public interface Handler { Object handle(Request r) throws Exception; }

    /** Thrown by a handler to answer status false with this code and message. */
    public static final class Fail extends RuntimeException {
        final int code;
        public Fail(String message) { this(FAILED, message); }
        public Fail(int code, String message) { super(message); this.code = code; }
    }

    /** A handler's answer with its own message (plain return values get "操作成功"). */
    public static final class Reply {
        final int code; final boolean status; final String message; final Object data;
        Reply(int code, boolean status, String message, Object data) {
            this.code = code; this.status = status; this.message = message; this.data = data;
        }
    }

    /** A non-envelope answer (files, HTML pages). */
    public static final class Raw {
        final int status; final String contentType; final byte[] bytes;
        public Raw(String contentType, byte[] bytes) { this(200, contentType, bytes); }
        public Raw(int status, String contentType, byte[] bytes) { this.status = status; this.contentType = contentType; this.bytes = bytes; }
    }

    public static Reply ok(Object data, String message) { return new Reply(OK, true, message, data); }

    private record Route(String method, String[] segments, Access access, Handler handler) {}

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    final LiveApi.State liveState = new LiveApi.State();

    private StubServer(int port, Path dataDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(dataDir, baseUrl());
        LoginApi.register(this);
        IndexApi.register(this);
        HomeApi.register(this);
        CourseApi.register(this);
        ExamApi.register(this);
        ExamPaperApi.register(this);
        SmallVideoApi.register(this);
        InformApi.register(this);
        AccountApi.register(this);
        MyCourseApi.register(this);
        CourseDetailApi.register(this);
        LiveApi.register(this);
        SmallVideoCollectApi.register(this);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data folder stubs/server/data. */
    public static StubServer start(int port) throws IOException {
        return start(port, Path.of("stubs/server/data"));
    }

    public static StubServer start(int port, Path dataDir) throws IOException { return new StubServer(port, dataDir); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The SMS code last generated for this number (null if none is pending): what the user reads off the phone. */
    public synchronized String lastSmsCode(String mobile) { return store.smsCode(mobile); }

    /** Forgets every login token, so the next user request answers -4 (session expiry). */
    public synchronized void expireTokens() { store.sessions.clear(); }

    /** Gives the user a course as a paid order would (a combo with its courses): for tests, billing is not rebuilt. */
    public synchronized void grantCourse(long userId, long courseId) {
        JsonObject c = Store.find(store.courses, "id", String.valueOf(courseId));
        if (c == null) throw new IllegalArgumentException("no course " + courseId);
        Store.UserState u = store.state(userId);
        u.ownedCourses.add(String.valueOf(courseId));
        if (c.has("children")) for (JsonElement k : c.getAsJsonArray("children")) u.ownedCourses.add(k.getAsString());
    }

    /** Marks an order paid and gives its course, as a finished payment would: for tests, billing is not rebuilt. */
    public synchronized void markPaid(String orderNum) {
        for (JsonObject o : store.orders)
            if (o.get("orderNum").getAsString().equals(orderNum)) {
                o.addProperty("orderStatus", 1);
                grantCourse(o.get("userId").getAsLong(), o.get("seriesId").getAsLong());
                return;
            }
        throw new IllegalArgumentException("no order " + orderNum);
    }

    /** The seconds of each live replay watch record the user saved in this run, in order. */
    public synchronized List<Integer> replayWatchRecords(long userId) { return new ArrayList<>(liveState.replayRecords.getOrDefault(userId, List.of())); }

    /** Widens a route another area added (or adds it): wrap gets the old handler, for what the new one does not know. */
    void widen(String key, Access access, java.util.function.UnaryOperator<Handler> wrap) {
        int sp = key.indexOf(' ');
        String[] segs = trim(key.substring(sp + 1)).split("/");
        for (int i = 0; i < routes.size(); i++) {
            Route r = routes.get(i);
            if (r.method.equals(key.substring(0, sp)) && java.util.Arrays.equals(r.segments, segs)) {
                routes.set(i, new Route(r.method, segs, r.access, wrap.apply(r.handler)));
                return;
            }
        }
        route(key, access, wrap.apply(req -> { throw new Fail("视频不存在"); }));
    }

    /** Adds a route; key is "METHOD path", path without leading slash, {name} for a path parameter. */
    public void route(String key, Access access, Handler handler) {
        int sp = key.indexOf(' ');
        routes.add(new Route(key.substring(0, sp), trim(key.substring(sp + 1)).split("/"), access, handler));
    }

    private static String trim(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try (ex) {
            String path = trim(ex.getRequestURI().getPath());
            String[] segs = path.split("/");
            Object out;
            int httpStatus = 200;
            Route route = null;
            Map<String, String> params = new LinkedHashMap<>();
            for (Route r : routes) if (r.method.equals(ex.getRequestMethod()) && match(r.segments, segs, params)) { route = r; break; } else params.clear();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (route == null) {
                httpStatus = 404;
                out = new Reply(404, false, "no such endpoint: " + ex.getRequestMethod() + " " + path, null);
            } else {
                Request req = null;
                try { req = new Request(ex, segs, params, body); } catch (RuntimeException e) { /* malformed body */ }
                if (req == null) out = new Reply(FAILED, false, "请求格式错误", null);
                else synchronized (this) { out = call(route, req); }
            }
            byte[] bytes;
            String type;
            if (out instanceof Raw raw) { bytes = raw.bytes; type = raw.contentType; httpStatus = raw.status; }
            else { bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8); type = "application/json;charset=utf-8"; }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(httpStatus, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        }
    }

    private static boolean match(String[] pattern, String[] segs, Map<String, String> params) {
        if (pattern.length != segs.length) return false;
        for (int i = 0; i < segs.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) params.put(pattern[i].substring(1, pattern[i].length() - 1), segs[i]);
            else if (!pattern[i].equals(segs[i])) return false;
        }
        return true;
    }

    private Object call(Route route, Request req) {
        if (route.access != Access.NONE) {
            String token = req.header("token");
            if (token != null || route.access == Access.USER) {
                Store.Session s = token == null ? null : store.sessions.get(token);
                String appToken = req.header("apptoken");
                if (token == null) return new Reply(RELOGIN, false, "请先登录", null);
                if (s == null || (appToken != null && !appToken.equals(s.appToken()))) return new Reply(RELOGIN, false, "登录已失效，请重新登录", null);
                req.user = store.user(s.userId());
            }
        }
        try {
            Object data = route.handler.handle(req);
            return data instanceof Reply || data instanceof Raw ? data : new Reply(OK, true, "操作成功", data);
        } catch (Fail f) {
            return new Reply(f.code, false, f.getMessage(), null);
        } catch (Exception e) {
            return new Reply(500, false, "服务器错误: " + e, null);
        }
    }
}
