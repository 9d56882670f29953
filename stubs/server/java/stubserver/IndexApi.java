// Stand-in backend (stub server): the course category tree and the user's pick, the app config of
// the calling channel, the "my" tab counters computed from the user's in-memory activity, and the
// files (portraits, logos) under data/files that the data's URLs point at.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class IndexApi {
    private IndexApi() {}

    static void register(StubServer s) {
        Store st = s.store;

        // -> CourseCategoryEntity {categories, lastPick}; lastPick only once the user has saved one
        s.route("POST api/course/v3/index/indexCategory", Access.OPTIONAL, r -> {
            JsonObject out = new JsonObject();
            out.add("categories", tree(st));
            if (r.user() != null) {
                JsonObject pick = child(st, st.state(r.userId()).lastPickId);
                if (pick != null) out.add("lastPick", pick);
            }
            return out;
        });

        // body: the picked CategoriesItem's fields as strings; only "id" matters
        s.route("POST api/course/v3/index/saveLastPickId", Access.USER, r -> {
            if (child(st, r.body("id")) == null) throw new Fail("分类不存在");
            st.state(r.userId()).lastPickId = r.body("id");
            return null;
        });

        // -> AppConfigEntity {logoUrl} of the channel named by the "channel" header
        s.route("GET api/v3/appConfig/getAppConfig", Access.USER, r -> {
            JsonElement channel = st.channels.get(String.valueOf(r.header("channel")));
            if (channel == null) throw new Fail("未知渠道");
            JsonObject out = new JsonObject();
            out.addProperty("logoUrl", LoginApi.str(channel.getAsJsonObject(), "logoUrl"));
            return out;
        });

        // -> UserStatistics: collected courses / marked questions / collected small videos / footprints,
        //    and this month's days of daily practice, learning and exercises (all as strings)
        s.route("POST api/course/v3/myStatistics/userStatistics", Access.USER, r -> {
            Store.UserState u = st.state(r.userId());
            Map<String, String> out = new LinkedHashMap<>();
            out.put("courseNumber", String.valueOf(u.collectedCourses.size()));
            out.put("questionNumber", String.valueOf(u.markedQuestions.size()));
            out.put("videoNumber", String.valueOf(u.collectedVideos.size()));
            out.put("footMarkNumber", String.valueOf(u.footprints.size()));
            out.put("dailyPractiseDaysMonth", String.valueOf(thisMonth(u.dailyPractiseDays)));
            out.put("learningDaysMonth", String.valueOf(thisMonth(u.learningDays)));
            out.put("exerciseDaysMonth", String.valueOf(thisMonth(u.exerciseDays)));
            return out;
        });

        // data/files/<name>: images the data's URLs ("{base}files/...") point at
        s.route("GET files/{name}", Access.NONE, r -> {
            String name = r.param("name");
            try {
                return new Raw(name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", st.bytes("files/" + name));
            } catch (IOException e) {
                throw new Fail(404, "文件不存在");
            }
        });
    }

    /** The category tree as the app reads it: children carry parentId/parentName of their category. */
    static JsonArray tree(Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.categories) {
            JsonObject top = item(e.getAsJsonObject(), 0, "");
            JsonArray children = new JsonArray();
            JsonElement kids = e.getAsJsonObject().get("children");
            if (kids != null) for (JsonElement k : kids.getAsJsonArray())
                children.add(item(k.getAsJsonObject(), top.get("id").getAsInt(), top.get("name").getAsString()));
            top.add("children", children);
            out.add(top);
        }
        return out;
    }

    /** A pickable (child) category by id, or null. */
    static JsonObject child(Store st, String id) {
        if (id == null) return null;
        for (JsonElement top : tree(st))
            for (JsonElement c : top.getAsJsonObject().getAsJsonArray("children"))
                if (c.getAsJsonObject().get("id").getAsString().equals(id.trim())) return c.getAsJsonObject();
        return null;
    }

    private static JsonObject item(JsonObject src, int parentId, String parentName) {
        JsonObject o = new JsonObject();
        o.addProperty("id", src.get("id").getAsInt());
        o.addProperty("parentId", parentId);
        o.addProperty("name", LoginApi.str(src, "name"));
        o.addProperty("examCategoryId", LoginApi.str(src, "examCategoryId"));
        o.addProperty("videoCategoryId", LoginApi.str(src, "videoCategoryId"));
        o.addProperty("parentName", parentName);
        o.add("children", new JsonArray());
        return o;
    }

    private static long thisMonth(Set<LocalDate> days) {
        YearMonth now = YearMonth.now();
        return days.stream().filter(d -> YearMonth.from(d).equals(now)).count();
    }
}
