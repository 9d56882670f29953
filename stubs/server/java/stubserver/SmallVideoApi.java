// Stand-in backend (stub server): the small-video tab — a category's small videos searched by
// name and paged; with no match it recommends the most played ones (isRecommend). Collect state
// and counts come from the users' collections in this run.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class SmallVideoApi {
    private SmallVideoApi() {}

    static void register(StubServer s) {
        Store st = s.store;

        // body {svideoClassifyId: the category's videoCategoryId, query (search, may be empty), current, size}
        // -> SmallVideoListResult<SmallVideoEntity> {rows, total, …, isRecommend}
        s.route("POST api/svideo/v3/hnSvideoVideo/findSvideoByClassifyIdApi", Access.OPTIONAL, r -> {
            String classifyId = r.body("svideoClassifyId").trim(), query = r.body("query").trim().toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.smallVideos) {
                JsonObject v = e.getAsJsonObject();
                if (LoginApi.str(v, "classifyId").equals(classifyId) && LoginApi.str(v, "svideoName").toLowerCase().contains(query))
                    rows.add(item(st, v, r));
            }
            boolean recommend = rows.isEmpty();
            if (recommend) {
                for (JsonElement e : st.smallVideos) rows.add(item(st, e.getAsJsonObject(), r));
                rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("playAmt").getAsInt()).reversed());
            }
            Map<String, Object> out = r.page(rows);
            out.put("isRecommend", recommend);
            return out;
        });
    }

    /** A SmallVideoEntity: the record with the caller's isCollect/collectId and collectAmt grown by this run's collectors. */
    static JsonObject item(Store st, JsonObject v, Request r) {
        JsonObject o = v.deepCopy();
        String id = LoginApi.str(v, "id");
        int collectors = 0;
        for (Store.UserState u : st.states()) if (u.collectedVideos.contains(id)) collectors++;
        boolean mine = r.user() != null && st.state(r.userId()).collectedVideos.contains(id);
        o.addProperty("collectAmt", v.get("collectAmt").getAsInt() + collectors);
        o.addProperty("isCollect", mine);
        o.addProperty("collectId", mine ? id : "");
        return o;
    }
}
