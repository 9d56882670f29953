// Stand-in backend (stub server): the course catalogue lists (home and course tab: a category's
// courses, searched by name, paged) and the watch-time records the app uploads, which feed the
// user's study totals and learning days.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;
import stubserver.StubServer.Fail;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

final class CourseApi {
    private CourseApi() {}

    static void register(StubServer s) {
        Store st = s.store;

        // body {categoryId (a child category, or a top one for all its children), name (search, may be empty), current, size}
        // -> HttpListResult<CourseItemEntity>
        s.route("POST api/course/v2/hnCourseSeriesDistributor/category/course", Access.OPTIONAL, r -> {
            String categoryId = r.body("categoryId").trim(), name = r.body("name").trim().toLowerCase();
            JsonObject child = IndexApi.child(st, categoryId);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.courses) {
                JsonObject c = e.getAsJsonObject();
                String cat = LoginApi.str(c, "categoryId");
                JsonObject own = IndexApi.child(st, cat);
                boolean inCategory = child != null ? cat.equals(categoryId) : own != null && String.valueOf(own.get("parentId").getAsInt()).equals(categoryId);
                if (!inCategory) continue;
                if (!name.isEmpty() && !LoginApi.str(c, "name").toLowerCase().contains(name) && !LoginApi.str(c, "seriesName").toLowerCase().contains(name)) continue;
                rows.add(item(st, c));
            }
            return r.page(rows);
        });

        // body {details: [VideoPlayRecord fields: seriesId, lastWatchItemId, lastWatchItemVid, startWatchTime,
        // lastWatchTime, watchTime (s), seriesType, dataDate yyyy-MM-dd]} -> null; kept as the user's watch records
        s.route("POST api/course/v2/hnMyCourseHistory/batch", Access.USER, r -> {
            JsonElement details = r.json() == null ? null : r.json().getAsJsonObject().get("details");
            if (details == null || !details.isJsonArray()) throw new Fail("观看记录为空");
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : details.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                if (Store.find(st.courses, "id", LoginApi.str(d, "seriesId")) == null) throw new Fail("课程不存在");
                JsonObject rec = new JsonObject();
                for (String f : new String[]{"seriesId", "seriesType", "lastWatchItemId", "lastWatchItemVid", "startWatchTime", "lastWatchTime", "watchTime", "dataDate"})
                    rec.addProperty(f, LoginApi.str(d, f));
                if (HomeApi.longOf(rec.get("watchTime").getAsString()) <= 0) throw new Fail("观看时长错误");
                records.add(rec);
            }
            Store.UserState u = st.state(r.userId());
            for (JsonObject rec : records) {
                u.watchRecords.add(rec);
                u.learningDays.add(day(rec.get("dataDate").getAsString()));
            }
            return null;
        });
    }

    /** A CourseItemEntity of the list: the record with seriesId, and studyNum grown by this run's owners. */
    static JsonObject item(Store st, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("categoryId");
        o.remove("children");
        String id = LoginApi.str(c, "id");
        int owners = 0;
        for (Store.UserState u : st.states()) if (u.ownedCourses.contains(id)) owners++;
        o.addProperty("seriesId", c.get("id").getAsLong());
        o.addProperty("studyNum", String.valueOf(c.get("studyNum").getAsLong() + owners));
        return o;
    }

    private static LocalDate day(String date) {
        try { return LocalDate.parse(date.trim()); } catch (DateTimeParseException e) { return LocalDate.now(); }
    }
}
