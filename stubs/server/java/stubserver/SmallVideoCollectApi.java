// Stand-in backend (stub server): a small video's play info with the caller's collect state, collecting
// and uncollecting (kept in the users' collections of this run, which also grow the counts), and the
// user's collected small videos (newest first, paged), each entry carrying the video in hnSvideoVideo.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;
import stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SmallVideoCollectApi {
    private SmallVideoCollectApi() {}

    static void register(StubServer s) {
        Store st = s.store;

        // body {svideoId, videoId} -> SmallVideoEntity (collectId not empty = collected by the caller)
        s.route("POST api/svideo/v3/hnSvideoVideo/getVideoPlayInfo", Access.OPTIONAL, r -> SmallVideoApi.item(st, video(st, r.body("svideoId")), r));

        // body {svideoId}
        s.route("POST api/svideo/v1/hnSvideoCollect/collectSvideoApi", Access.USER, r -> {
            String id = LoginApi.str(video(st, r.body("svideoId")), "id");
            if (!st.state(r.userId()).collectedVideos.add(id)) throw new Fail("已收藏该视频");
            return StubServer.ok(null, "收藏成功");
        });
        s.route("POST api/svideo/v1/hnSvideoCollect/uncollectSvideoApi", Access.USER, r -> {
            String id = LoginApi.str(video(st, r.body("svideoId")), "id");
            if (!st.state(r.userId()).collectedVideos.remove(id)) throw new Fail("未收藏该视频");
            return StubServer.ok(null, "取消收藏成功");
        });

        // body {current, size} -> HttpListResult<SmallVideoEntity{id: the collection's id, coverUrl, hnSvideoVideo}>
        s.route("POST api/svideo/v3/hnSvideoVideo/findCollectSvideoApi", Access.USER, r -> {
            List<String> ids = new ArrayList<>(st.state(r.userId()).collectedVideos);
            Collections.reverse(ids);
            List<JsonObject> rows = new ArrayList<>();
            for (String id : ids) {
                JsonObject v = SmallVideoApi.item(st, video(st, id), r), o = new JsonObject();
                o.addProperty("id", Long.parseLong(LoginApi.str(v, "collectId")));
                o.addProperty("coverUrl", LoginApi.str(v, "coverUrl"));
                o.add("hnSvideoVideo", v);
                rows.add(o);
            }
            return r.page(rows);
        });
    }

    static JsonObject video(Store st, String id) {
        for (JsonElement e : st.smallVideos) if (LoginApi.str(e.getAsJsonObject(), "id").equals(id.trim())) return e.getAsJsonObject();
        throw new Fail("视频不存在");
    }
}
