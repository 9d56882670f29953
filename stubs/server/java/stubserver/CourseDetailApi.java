// Stand-in backend (stub server): one course series as the course pages see it — details with the
// user's buttonType (0 not on sale, 2 owned, 3 for sale, 4 free), catalogue with the user's progress
// and last watched lesson, teachers, recommendations, combos; collecting; play auth (what a non-owner may play: free courses and trial lessons, `listen`); the watermark;
// per-course statistics from the uploaded watch records; handouts; the user's bought courses.
// Data: coursedetails.json (types, sections, teachers, textbooks per course).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;
import stubserver.StubServer.Fail;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CourseDetailApi {
    private final Store st;
    private final JsonObject data;        // coursedetails.json
    private final JsonObject details;     // course id -> details
    private final Map<Long, Map<String, Long>> collectIds = new HashMap<>(); // user -> course id -> collect id
    private long nextCollectId = 7001;

    private CourseDetailApi(Store st) {
        this.st = st;
        data = st.courseDetails;
        details = data.getAsJsonObject("courses");
    }

    static void register(StubServer s) {  // orders (hnOrder): MyCourseApi
        CourseDetailApi a = new CourseDetailApi(s.store);
        Store st = s.store;

        s.route("GET api/course/v2/hnCourseSeriesDistributor/getCourseSeriesDetail/{id}", Access.OPTIONAL, r -> a.details(r, r.param("id")));
        s.route("GET api/course/v2/hnCourseSeriesDistributor/course/{id}/detail", Access.OPTIONAL, r -> a.details(r, r.param("id")));
        s.route("POST api/v1/pc/getWapHostName", Access.NONE, r -> LoginApi.str(a.data, "wapHost"));

        // body {seriesId} -> the new collect id
        s.route("POST api/course/v2/hnMyCollect/save", Access.USER, r -> {
            JsonObject c = a.course(r.body("seriesId"));
            String id = LoginApi.str(c, "id");
            st.state(r.userId()).collectedCourses.add(id);
            return a.collects(r.userId()).computeIfAbsent(id, k -> a.nextCollectId++);
        });
        s.route("DELETE api/course/v2/hnMyCollect/remove/{seriesId}", Access.USER, r -> {
            String id = LoginApi.str(a.course(r.param("seriesId")), "id");
            if (!st.state(r.userId()).collectedCourses.remove(id)) throw new Fail("未收藏该课程");
            a.collects(r.userId()).remove(id);
            return null;
        });

        // body {videoId} -> AliAuthEntity; playAuth is base64 of {"VideoMeta":{VideoId,Title,Duration}}
        s.route("POST api/admin/course/v3/aliVod/anonymous/getVideoPlayAuth", Access.OPTIONAL, r -> {
            JsonObject[] found = a.lesson(r.body("videoId"));
            a.checkMayPlay(r, found);
            JsonObject lesson = found[1];
            JsonObject meta = new JsonObject();
            meta.addProperty("VideoId", LoginApi.str(lesson, "videoId"));
            meta.addProperty("Title", LoginApi.str(lesson, "name"));
            meta.addProperty("Duration", lesson.get("courseTime").getAsLong());
            JsonObject auth = new JsonObject();
            auth.add("VideoMeta", meta);
            JsonObject out = new JsonObject();
            out.addProperty("requestId", Long.toHexString(st.random.nextLong()));
            out.addProperty("playAuth", Base64.getEncoder().encodeToString(auth.toString().getBytes(StandardCharsets.UTF_8)));
            JsonObject vm = new JsonObject();
            vm.addProperty("videoId", LoginApi.str(lesson, "videoId"));
            vm.addProperty("title", LoginApi.str(lesson, "name"));
            vm.addProperty("duration", lesson.get("courseTime").getAsDouble());
            vm.addProperty("coverURL", LoginApi.str(found[0], "bannerImg"));
            vm.addProperty("status", "Normal");
            out.add("videoMeta", vm);
            return out;
        });
        s.route("GET api/course/v2/aliWatermark/getWatermark", Access.OPTIONAL, r -> a.data.get("videoLogo"));

        // body {seriesId, lastWatchItemId, lastWatchItemVid}: a lesson is opened in the player; refused when the user may not watch it
        s.route("POST api/course/v2/hnMyCourseHistory", Access.OPTIONAL, r -> {
            JsonObject[] found = a.lesson(r.body("lastWatchItemVid"));
            a.checkMayPlay(r, found);
            if (r.user() != null) st.state(r.userId()).footprints.add(LoginApi.str(found[0], "id"));
            return null;
        });

        s.route("GET api/course/v2/hnStatistics/getCourseStudyStatistics/{seriesId}", Access.USER, r -> {
            JsonObject c = a.course(r.param("seriesId"));
            List<JsonObject> recs = a.records(r.userId(), LoginApi.str(c, "id"));
            long seconds = 0;
            Set<String> days = new HashSet<>(), items = new HashSet<>();
            for (JsonObject rec : recs) {
                seconds += HomeApi.longOf(LoginApi.str(rec, "watchTime"));
                days.add(LoginApi.str(rec, "dataDate"));
                items.add(LoginApi.str(rec, "lastWatchItemId"));
            }
            int total = 0, completed = 0;
            for (JsonObject l : a.lessons(c)) {
                total++;
                if (a.finishRate(recs, l) >= 0.9) completed++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("watchHours", seconds);
            o.addProperty("watchDays", days.size());
            o.addProperty("watchItemCount", items.size());
            o.addProperty("courseItemCount", total);
            o.addProperty("watchCompletedCount", completed);
            return o;
        });

        // handouts: only for who may study the whole course (owner or free course)
        s.route("GET api/course/v2/hnCourseTextbookDistributor/getTextbookList/{seriesId}", Access.USER, r -> {
            JsonObject c = a.course(r.param("seriesId"));
            if (!a.mayStudy(r, c)) throw new Fail("购买后才可以讲义下载哦");
            JsonArray out = new JsonArray();
            for (JsonElement g : a.detail(c).getAsJsonArray("textbooks")) {
                JsonObject group = new JsonObject();
                group.addProperty("itemName", LoginApi.str(g.getAsJsonObject(), "itemName"));
                JsonArray kids = new JsonArray();
                for (JsonElement k : g.getAsJsonObject().getAsJsonArray("children")) {
                    String file = LoginApi.str(k.getAsJsonObject(), "file");
                    JsonObject o = new JsonObject();
                    o.addProperty("seriesId", c.get("id").getAsLong());
                    o.addProperty("textbookName", LoginApi.str(k.getAsJsonObject(), "textbookName"));
                    o.addProperty("textbookSize", st.bytes("files/" + file).length);
                    o.addProperty("textbookUrl", a.fileUrl(r, file));
                    kids.add(o);
                }
                group.add("children", kids);
                out.add(group);
            }
            return out;
        });
        // supplier handouts, keyed by the supplier's series id (platformSeriesId); loadUrl comes from downloadTextbook
        s.route("GET api/course/v2/hnCourseTextbookDistributor/getSupplierItems/{seriesId}", Access.USER, r -> {
            JsonObject c = a.bySupplierSeries(r.param("seriesId"));
            if (c == null) throw new Fail("课程不存在");
            if (!a.mayStudy(r, c)) throw new Fail("购买后才可以讲义下载哦");
            JsonArray out = new JsonArray();
            for (JsonElement e : a.detail(c).getAsJsonArray("supplierItems")) {
                JsonObject o = new JsonObject();
                o.addProperty("courseSeriesId", c.get("id").getAsLong());
                o.addProperty("supplierLessonId", e.getAsJsonObject().get("supplierLessonId").getAsLong());
                o.addProperty("name", LoginApi.str(e.getAsJsonObject(), "name"));
                o.addProperty("loadUrl", "");
                o.addProperty("progress", 0);
                out.add(o);
            }
            return out;
        });
        s.route("GET api/course/v2/hnCourseTextbookDistributor/downloadTextbook/{supplierLessonId}", Access.USER, r -> {
            for (Map.Entry<String, JsonElement> e : a.details.entrySet()) {
                JsonArray items = e.getValue().getAsJsonObject().getAsJsonArray("supplierItems");
                if (items == null) continue;
                for (JsonElement i : items)
                    if (LoginApi.str(i.getAsJsonObject(), "supplierLessonId").equals(r.param("supplierLessonId"))) {
                        if (!a.mayStudy(r, a.course(e.getKey()))) throw new Fail("购买后才可以讲义下载哦");
                        return a.fileUrl(r, LoginApi.str(i.getAsJsonObject(), "file"));
                    }
            }
            throw new Fail("讲义不存在");
        });

        // body {} -> BoughtCourseItem list: top category -> child category -> owned courses
        s.route("POST api/course/v2/hnMyCourse/getMyCourseListNew", Access.USER, r -> {
            Store.UserState u = st.state(r.userId());
            Map<String, Map<String, JsonArray>> groups = new LinkedHashMap<>();
            for (JsonElement e : st.courses) {
                JsonObject c = e.getAsJsonObject();
                String id = LoginApi.str(c, "id");
                if (!u.ownedCourses.contains(id)) continue;
                JsonObject child = IndexApi.child(st, LoginApi.str(c, "categoryId"));
                String top = child == null ? "其他" : LoginApi.str(child, "parentName"), sub = child == null ? "其他" : LoginApi.str(child, "name");
                JsonObject d = a.detail(c);
                List<JsonObject> recs = a.records(r.userId(), id);
                long seconds = 0;
                for (JsonObject rec : recs) seconds += HomeApi.longOf(LoginApi.str(rec, "watchTime"));
                double rate = 0;
                List<JsonObject> ls = a.lessons(c);
                for (JsonObject l : ls) rate += a.finishRate(recs, l) / ls.size();
                JsonObject o = new JsonObject();
                o.addProperty("seriesId", c.get("id").getAsLong());
                o.addProperty("seriesName", LoginApi.str(c, "name"));
                o.addProperty("teacherName", LoginApi.str(c, "teacherName"));
                o.addProperty("teacherDesc", LoginApi.str(c, "teacherDesc"));
                o.addProperty("bannerImg", LoginApi.str(c, "bannerImg"));
                o.addProperty("studyNum", LoginApi.str(c, "studyNum"));
                o.addProperty("expireTime", term(d));
                o.addProperty("courseExpired", false);
                o.addProperty("orderExpired", false);
                o.addProperty("up", true);
                o.addProperty("supplierName", d.has("supplierName") ? LoginApi.str(d, "supplierName") : LoginApi.str(c, "supplierName"));
                o.addProperty("comboType", c.get("comboType").getAsInt());
                o.addProperty("updateStatus", c.get("updateStatus").getAsInt());
                o.addProperty("totalWatchTime", seconds);
                o.addProperty("finishRate", rate);
                o.addProperty("typeName", sub);
                o.addProperty("categoryName", top);
                groups.computeIfAbsent(top, k -> new LinkedHashMap<>()).computeIfAbsent(sub, k -> new JsonArray()).add(o);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Map<String, JsonArray>> g : groups.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("categoryName", g.getKey());
                JsonArray sections = new JsonArray();
                for (Map.Entry<String, JsonArray> sec : g.getValue().entrySet()) {
                    JsonObject so = new JsonObject();
                    so.addProperty("typeName", sec.getKey());
                    so.addProperty("categoryName", g.getKey());
                    so.add("data", sec.getValue());
                    sections.add(so);
                }
                item.add("courseList", sections);
                out.add(item);
            }
            return out;
        });
    }

    /** CourseDetailsEntity of a course or combo for the caller (null user = anonymous). */
    private Object details(Request r, String idText) {
        JsonObject c = Store.find(st.courses, "id", idText);
        if (c == null || !details.has(LoginApi.str(c, "id"))) return new StubServer.Reply(1001, false, "该课程已下架", null);
        JsonObject d = detail(c);
        String id = LoginApi.str(c, "id");
        Long userId = r.user() == null ? null : r.userId();
        if (userId != null) st.state(userId).footprints.add(id);
        JsonObject base = new JsonObject();
        base.addProperty("id", c.get("id").getAsLong());
        base.addProperty("hnCourseSeriesId", c.get("id").getAsLong());
        base.addProperty("name", LoginApi.str(c, "name"));
        base.addProperty("bannerImg", LoginApi.str(c, "bannerImg"));
        base.addProperty("comboType", c.get("comboType").getAsInt());
        base.addProperty("coursePrice", c.get("lowestPrice").getAsLong());
        base.addProperty("remark", LoginApi.str(d, "remark"));
        base.addProperty("pcBuyButton", d.get("pcBuyButton").getAsInt());
        base.addProperty("pcWxBuyButton", d.get("pcWxBuyButton").getAsInt());
        base.addProperty("seriesType", d.get("seriesType").getAsInt());
        base.addProperty("validityDay", d.get("validityDay").getAsInt());
        base.addProperty("studyNum", HomeApi.longOf(CourseApi.item(st, c).get("studyNum").getAsString()));
        base.addProperty("supplierName", d.has("supplierName") ? LoginApi.str(d, "supplierName") : LoginApi.str(c, "supplierName"));
        base.addProperty("platformSeriesId", d.has("platformSeriesId") ? d.get("platformSeriesId").getAsLong() : 0);
        Long collectId = userId == null ? null : collects(userId).get(id);
        base.addProperty("collectId", collectId == null ? 0 : collectId);
        int buttonType = buttonType(userId, c);
        base.addProperty("buttonType", buttonType);
        if (buttonType == 2) base.addProperty("whenTime", term(d)); // the term of an owned course
        base.add("courseTypes", types(c));

        // catalogue: the course's own sections, or for a combo those of its courses; progress from the watch records
        List<JsonObject> parts = new ArrayList<>();
        if (c.has("children")) {
            JsonArray kids = new JsonArray();
            for (JsonElement k : c.getAsJsonArray("children")) {
                JsonObject kc = course(k.getAsString());
                parts.add(kc);
                JsonObject item = CourseApi.item(st, kc);
                item.addProperty("totalWatchTime", userId == null ? 0 : sum(records(userId, LoginApi.str(kc, "id"))));
                kids.add(item);
            }
            base.add("children", kids);
        } else parts.add(c);
        JsonArray items = new JsonArray();
        JsonObject last = null;
        int count = 0;
        for (JsonObject part : parts) {
            List<JsonObject> recs = userId == null ? List.of() : records(userId, LoginApi.str(part, "id"));
            if (!recs.isEmpty()) last = recs.get(recs.size() - 1);
            JsonArray secs = detail(part).getAsJsonArray("sections");
            if (secs == null) continue;
            for (JsonElement se : secs) {
                JsonObject sec = se.getAsJsonObject().deepCopy();
                if (c.has("children")) sec.addProperty("name", LoginApi.str(part, "name") + " · " + LoginApi.str(sec, "name"));
                for (JsonElement le : sec.getAsJsonArray("children")) {
                    JsonObject l = le.getAsJsonObject();
                    count++;
                    l.addProperty("pId", sec.get("id").getAsLong());
                    l.addProperty("courseSeriesId", part.get("id").getAsLong());
                    l.addProperty("distributorCourseId", part.get("id").getAsLong());
                    l.addProperty("seriesType", detail(part).get("seriesType").getAsInt());
                    l.addProperty("teacherName", LoginApi.str(part, "teacherName"));
                    l.addProperty("teacherDesc", LoginApi.str(part, "teacherDesc"));
                    l.addProperty("supplierName", LoginApi.str(detail(part), "supplierName")); // only a supplier's lessons carry its name
                    l.addProperty("finishRate", finishRate(recs, l));
                    if (!l.has("listen")) l.addProperty("listen", false);
                }
                items.add(sec);
            }
        }
        base.addProperty("itemCount", count);
        if (last != null) {
            base.addProperty("lastWatchItemId", HomeApi.longOf(LoginApi.str(last, "lastWatchItemId")));
            base.addProperty("lastWatchItemVid", LoginApi.str(last, "lastWatchItemVid"));
            base.addProperty("lastWatchTime", HomeApi.longOf(LoginApi.str(last, "lastWatchTime")));
        }

        JsonObject out = new JsonObject();
        out.add("baseInfo", base);
        out.add("items", items);
        out.add("teachers", d.get("teachers").deepCopy());
        if (d.has("distributorCode")) out.add("distributorCode", d.get("distributorCode").deepCopy());
        JsonArray recommends = new JsonArray();
        for (JsonElement e : st.courses) {
            JsonObject o = e.getAsJsonObject();
            if (o != c && LoginApi.str(o, "categoryId").equals(LoginApi.str(c, "categoryId")) && recommends.size() < 4) recommends.add(CourseApi.item(st, o));
        }
        out.add("recommends", recommends);
        return out;
    }

    /** 0 not on sale, 2 owned, 3 for sale, 4 free. */
    private int buttonType(Long userId, JsonObject c) {
        if (userId != null && st.state(userId).ownedCourses.contains(LoginApi.str(c, "id"))) return 2;
        JsonArray types = types(c);
        if (types.isEmpty()) return 0;
        for (JsonElement t : types) if (t.getAsJsonObject().get("price").getAsLong() > 0) return 3;
        return 4;
    }

    private boolean mayStudy(Request r, JsonObject c) {
        int b = buttonType(r.user() == null ? null : r.userId(), c);
        return b == 2 || b == 4;
    }

    /** found = {course, lesson}: refused unless a trial lesson, a free course or an owned one. */
    private void checkMayPlay(Request r, JsonObject[] found) {
        if (found[1].has("listen") && found[1].get("listen").getAsBoolean()) return;
        if (!mayStudy(r, found[0])) throw new Fail("您还未购买该课程，购买后即可观看");
    }

    private JsonObject course(String id) {
        JsonObject c = Store.find(st.courses, "id", id);
        if (c == null || !details.has(LoginApi.str(c, "id"))) throw new Fail("课程不存在");
        return c;
    }

    /** CourseType list of a course: its types in courses.json (id, name, price in fen). */
    private static JsonArray types(JsonObject c) {
        JsonArray out = new JsonArray();
        if (c.has("types"))
            for (JsonElement e : c.getAsJsonArray("types")) {
                JsonObject t = new JsonObject();
                t.addProperty("typeId", e.getAsJsonObject().get("id").getAsLong());
                t.addProperty("typeName", LoginApi.str(e.getAsJsonObject(), "name"));
                t.addProperty("price", e.getAsJsonObject().get("price").getAsLong());
                out.add(t);
            }
        return out;
    }

    /** The end of the term an owned course is studied in: validityDay days from today. */
    private static String term(JsonObject d) { return LocalDate.now().plusDays(d.get("validityDay").getAsInt()).toString(); }

    private JsonObject detail(JsonObject c) { return details.getAsJsonObject(LoginApi.str(c, "id")); }

    private JsonObject bySupplierSeries(String platformSeriesId) {
        for (Map.Entry<String, JsonElement> e : details.entrySet())
            if (LoginApi.str(e.getValue().getAsJsonObject(), "platformSeriesId").equals(platformSeriesId)) return course(e.getKey());
        return null;
    }

    private List<JsonObject> lessons(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> parts = new ArrayList<>();
        if (c.has("children")) for (JsonElement k : c.getAsJsonArray("children")) parts.add(course(k.getAsString()));
        else parts.add(c);
        for (JsonObject p : parts) {
            JsonArray secs = detail(p).getAsJsonArray("sections");
            if (secs != null) for (JsonElement s : secs) for (JsonElement l : s.getAsJsonObject().getAsJsonArray("children")) out.add(l.getAsJsonObject());
        }
        return out;
    }

    /** {course, lesson} of a video id, or a refusal. */
    private JsonObject[] lesson(String videoId) {
        if (!videoId.isBlank())
            for (JsonElement e : st.courses) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("children") || !details.has(LoginApi.str(c, "id"))) continue;
                for (JsonObject l : lessons(c)) if (LoginApi.str(l, "videoId").equals(videoId.trim())) return new JsonObject[]{c, l};
            }
        throw new Fail("视频不存在");
    }

    private List<JsonObject> records(long userId, String courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : st.state(userId).watchRecords) if (LoginApi.str(rec, "seriesId").equals(courseId)) out.add(rec);
        return out;
    }

    private static long sum(List<JsonObject> recs) {
        long s = 0;
        for (JsonObject rec : recs) s += HomeApi.longOf(LoginApi.str(rec, "watchTime"));
        return s;
    }

    /** Share of the lesson watched (0..1): its recorded seconds over its length. */
    private double finishRate(List<JsonObject> recs, JsonObject lesson) {
        long seconds = 0;
        for (JsonObject rec : recs) if (LoginApi.str(rec, "lastWatchItemId").equals(LoginApi.str(lesson, "id"))) seconds += HomeApi.longOf(LoginApi.str(rec, "watchTime"));
        long length = lesson.get("courseTime").getAsLong();
        return length <= 0 ? 0 : Math.min(1.0, (double) seconds / length);
    }

    private Map<String, Long> collects(long userId) {
        Map<String, Long> m = collectIds.computeIfAbsent(userId, k -> new HashMap<>());
        for (String id : st.state(userId).collectedCourses) m.computeIfAbsent(id, k -> nextCollectId++);
        m.keySet().retainAll(st.state(userId).collectedCourses);
        return m;
    }

    private String fileUrl(Request r, String file) { return LoginApi.str(data, "filesBase") + file; }
}
