// Stand-in backend (stub server): notices (informs.json, sent to every user) — the my tab's
// unread count, the notice list with each user's read marks, "mark all read" and the detail page,
// whose opening marks the notice read.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class InformApi {
    private InformApi() {}

    static void register(StubServer s) {
        Store st = s.store;

        // -> {count: notices the user has not read}
        s.route("GET api/course/v3/hnInform/findAllUnreadInformNum", Access.USER, r -> {
            Set<String> read = st.state(r.userId()).readInforms;
            int count = 0;
            for (JsonElement e : st.informs) if (!read.contains(LoginApi.str(e.getAsJsonObject(), "id"))) count++;
            JsonObject out = new JsonObject();
            out.addProperty("count", count);
            return out;
        });

        // body {current, size} -> HttpListResult<InformEntity {id, isRead 0|1, title, content, createTime}>, newest first
        s.route("POST api/course/v3/hnInform/getList", Access.USER, r -> {
            Set<String> read = st.state(r.userId()).readInforms;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.informs) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("isRead", read.contains(LoginApi.str(o, "id")) ? 1 : 0);
                rows.add(o);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> LoginApi.str(o, "createTime")).reversed());
            return r.page(rows);
        });

        // -> null; every notice read
        s.route("POST api/course/v3/hnInform/updAllInfoRead", Access.USER, r -> {
            for (JsonElement e : st.informs) st.state(r.userId()).readInforms.add(LoginApi.str(e.getAsJsonObject(), "id"));
            return null;
        });

        // query {id} -> the notice as an HTML page (headers token/apptoken); marks it read
        s.route("GET api/course/v3/hnInform/getHnInformDetailHtml", Access.USER, r -> {
            JsonObject n = Store.find(st.informs, "id", r.query("id"));
            if (n == null) throw new Fail("通知不存在");
            st.state(r.userId()).readInforms.add(LoginApi.str(n, "id"));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + LoginApi.str(n, "title") + "</title></head><body><h3>"
                    + LoginApi.str(n, "title") + "</h3><p>" + LoginApi.str(n, "createTime") + "</p>" + LoginApi.str(n, "content") + "</body></html>";
            return new Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }
}
