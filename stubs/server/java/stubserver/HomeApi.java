// Stand-in backend (stub server): what the home tab loads — app start-up report, banners, the
// study/exam totals computed from the user's records, hot news and the news screen's lists, hot
// exams (the popup stops once the user opened the push) and the user's face/attendance notices.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers the home-tab routes on a StubServer, each answering from the shared Store and the
 * caller's per-user state. The statistics route recomputes its totals on every call from owned
 * courses, watch records and exam runs. The news routes copy each record through newsItem, which
 * adds the category name and drops the hot flag and category id, then sort newest first by
 * comparing createTime strings. getAcPush drops exams whose endTime string sorts before now, which
 * relies on the TIME pattern. readAcPush stores an id so that later getAcPush calls from that user
 * set closePush to 0. longOf turns blank or unparsable watch times into 0.
 */
final class HomeApi {
    private HomeApi() {}

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        Store st = s.store;

        // body {} -> null; counts the user's app starts
        s.route("POST api/v3/advert/appStartUp", Access.OPTIONAL, r -> {
            if (r.user() != null) st.state(r.userId()).appStartUps++;
            return null;
        });

        // -> List<BannerEntity>
        s.route("GET api/v3/advert/getAdvertisement", Access.OPTIONAL, r -> st.banners);

        // -> StudyAndExamTotalStatisticsEntity from the user's watch records and exam runs
        s.route("GET api/course/v3/index/getStatisticsTotal", Access.USER, r -> {
            Store.UserState u = st.state(r.userId());
            Set<String> courses = new HashSet<>(u.ownedCourses);
            long seconds = 0;
            for (JsonObject w : u.watchRecords) {
                courses.add(LoginApi.str(w, "seriesId"));
                seconds += longOf(LoginApi.str(w, "watchTime"));
            }
            int joinedReal = 0, joinedMock = 0, finishedReal = 0, finishedMock = 0, answered = 0, right = 0;
            for (Store.ExamRun run : u.examRuns) {
                if (run.real) { joinedReal++; if (run.finished) finishedReal++; }
                else { joinedMock++; if (run.finished) finishedMock++; }
                answered += run.answered;
                right += run.right;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("courseTotalNum", courses.size());
            out.put("studyTime", seconds);
            out.put("studyDays", u.learningDays.size());
            out.put("joinedReal", joinedReal);
            out.put("joinedMock", joinedMock);
            out.put("finishedReal", finishedReal);
            out.put("finishedMock", finishedMock);
            out.put("rightRate", answered == 0 ? 0 : right * 100 / answered);
            return out;
        });

        // -> HttpListResult<NewsEntity>: the news marked hot, newest first
        s.route("GET api/v1/hnInfo/getAllInfoListForIndex", Access.OPTIONAL, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.news.getAsJsonArray("news"))
                if (e.getAsJsonObject().has("hot") && e.getAsJsonObject().get("hot").getAsBoolean()) rows.add(newsItem(st, e.getAsJsonObject()));
            return r.page(newestFirst(rows));
        });

        // -> List<NewsCategoryEntity> by sort
        s.route("GET api/v1/hnInfo/getAllCategory", Access.OPTIONAL, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.news.getAsJsonArray("categories")) out.add(e.getAsJsonObject());
            out.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            return out;
        });

        // query {id: news category, current, size} -> HttpListResult<NewsEntity>, newest first
        s.route("GET api/v1/hnInfo/getAllInfoListById", Access.OPTIONAL, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.news.getAsJsonArray("news"))
                if (LoginApi.str(e.getAsJsonObject(), "categoryId").equals(r.query("id").trim())) rows.add(newsItem(st, e.getAsJsonObject()));
            return r.page(newestFirst(rows));
        });

        // query {appToken, id} -> the news article as an HTML page
        s.route("GET api/v1/hnInfo/getInfoDetailById", Access.NONE, r -> {
            JsonObject n = Store.find(st.news.getAsJsonArray("news"), "id", r.query("id"));
            if (n == null) throw new Fail("资讯不存在");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + LoginApi.str(n, "title") + "</title></head><body><h3>"
                    + LoginApi.str(n, "title") + "</h3><p>" + LoginApi.str(n, "createTime") + "</p>" + LoginApi.str(n, "content") + "</body></html>";
            return new Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        // -> List<HotExamItemEntity> not yet ended; closePush stays 1 only until the user opened that push
        s.route("POST api/course/v3/index/getAcPush", Access.OPTIONAL, r -> {
            String now = LocalDateTime.now().format(TIME);
            Set<String> read = r.user() == null ? Set.of() : st.state(r.userId()).readAcPushes;
            JsonArray out = new JsonArray();
            for (JsonElement e : st.hotExams) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (LoginApi.str(o, "endTime").compareTo(now) < 0) continue;
                if (read.contains(LoginApi.str(o, "id"))) o.addProperty("closePush", 0);
                out.add(o);
            }
            return out;
        });

        // path {pushId} -> null; the user opened this hot exam
        s.route("GET api/course/v3/index/readAcPush/{pushId}", Access.USER, r -> {
            if (Store.find(st.hotExams, "id", r.param("pushId")) == null) throw new Fail("推送不存在");
            st.state(r.userId()).readAcPushes.add(r.param("pushId"));
            return null;
        });

        // -> List<FaceNoticeEntity> meant for the user
        s.route("POST api/course/v3/courseface/getApiFaceList", Access.USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.faces) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                boolean mine = false;
                for (JsonElement id : o.getAsJsonArray("userIds")) mine |= id.getAsLong() == r.userId();
                if (!mine) continue;
                o.remove("userIds");
                out.add(o);
            }
            return out;
        });
    }

    /** A NewsEntity: the record with its category's name, without the hot flag and category id. */
    private static JsonObject newsItem(Store st, JsonObject src) {
        JsonObject o = src.deepCopy();
        JsonObject category = Store.find(st.news.getAsJsonArray("categories"), "id", LoginApi.str(src, "categoryId"));
        o.addProperty("categoryName", category == null ? "" : LoginApi.str(category, "name"));
        o.remove("hot");
        o.remove("categoryId");
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject o) -> LoginApi.str(o, "createTime")).reversed());
        return rows;
    }

    static long longOf(String v) {
        try { return v.isEmpty() ? 0 : Long.parseLong(v.trim()); } catch (NumberFormatException e) { return 0; }
    }
}
