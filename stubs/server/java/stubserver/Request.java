// Stand-in backend (stub server): one incoming request as the route handlers see it — the body as a
// map of strings (the app posts flat JSON objects of strings, or a form), the raw JSON for
// JsonObject bodies, the query, the path parameters, the headers and the logged-in user.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    private final HttpExchange ex;
    private final String[] segments;
    private final Map<String, String> params;
    private final byte[] raw;
    private final Map<String, String> body = new LinkedHashMap<>();
    private final Map<String, String> query;
    private JsonElement json;
    /** The logged-in user's record (null on routes that need none and got no token). */
    JsonObject user;

    Request(HttpExchange ex, String[] segments, Map<String, String> params, byte[] raw) {
        this.ex = ex; this.segments = segments; this.params = params; this.raw = raw;
        this.query = form(ex.getRequestURI().getRawQuery());
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) body.putAll(form(text));
        else if (text.startsWith("{")) {
            json = JsonParser.parseString(text);
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                body.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    public Map<String, String> body() { return body; }
    /** A body field, or "" when absent. */
    public String body(String key) { String v = body.get(key); return v == null ? "" : v; }
    /** The body as parsed JSON (null when it was not a JSON object). */
    public JsonElement json() { return json; }
    public byte[] raw() { return raw; }
    public Map<String, String> query() { return query; }
    public String query(String key) { String v = query.get(key); return v == null ? "" : v; }
    /** A {name} path parameter. */
    public String param(String name) { return params.get(name); }
    public String[] segments() { return segments; }
    public String header(String name) { return ex.getRequestHeaders().getFirst(name); }
    public JsonObject user() { return user; }
    public long userId() { return user.get("id").getAsLong(); }

    /** One page of a list as the app's HttpListResult: rows, paged by the body's (or query's) current/size. */
    public Map<String, Object> page(List<?> all) {
        int current = Math.max(1, intOf("current", 1)), size = Math.max(1, intOf("size", 10));
        int from = Math.min(all.size(), (current - 1) * size), to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rows", new ArrayList<>(all.subList(from, to)));
        m.put("total", all.size());
        m.put("current", current);
        m.put("size", size);
        m.put("pages", (all.size() + size - 1) / size);
        return m;
    }

    private int intOf(String key, int def) {
        String v = body.containsKey(key) ? body.get(key) : query.get(key);
        try { return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; }
    }
}
