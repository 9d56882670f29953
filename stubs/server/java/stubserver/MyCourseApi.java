// Stand-in backend (stub server): the user's own course lists on the my tab — orders (created by
// hnOrder, listed while unpaid, deleted; billing is not rebuilt: an order stays unpaid unless a test
// calls StubServer.markPaid), study history (from the uploaded watch records, one row per course
// with its last watched chapter and lesson, deletable), course footprints and collected courses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;
import stubserver.StubServer.Fail;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MyCourseApi {
    private MyCourseApi() {}

    static void register(StubServer s) {
        Store st = s.store;
        JsonObject details = st.courseDetails.getAsJsonObject("courses");
        Map<String, Integer> historyCut = new HashMap<>();   // "userId/seriesId" -> watch records the user had when that row was deleted

        // body {typeId, seriesId} -> PayOrderEntity {price, orderNum}; an unpaid order of the course
        s.route("POST api/course/v2/hnOrder", Access.USER, r -> {
            JsonObject c = Store.find(st.courses, "id", r.body("seriesId"));
            if (c == null) throw new Fail("课程不存在");
            if (st.state(r.userId()).ownedCourses.contains(LoginApi.str(c, "id"))) throw new Fail("您已购买该课程");
            JsonObject type = null;
            if (c.has("types")) type = Store.find(c.getAsJsonArray("types"), "id", r.body("typeId"));
            if (c.has("types") && type == null) throw new Fail("请选择课程类型");
            double price = (type != null && type.has("price") ? type : c).get(type != null && type.has("price") ? "price" : "coursePrice").getAsDouble();
            JsonObject o = new JsonObject();
            o.addProperty("id", st.orders.size() + 7001);
            o.addProperty("orderNum", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (st.orders.size() + 1001));
            o.addProperty("userId", r.userId());
            o.addProperty("seriesId", c.get("id").getAsLong());
            o.addProperty("typeId", r.body("typeId"));
            o.addProperty("typeName", type == null ? "" : LoginApi.str(type, "name"));
            o.addProperty("actualMoney", price);
            o.addProperty("orderStatus", 0);
            o.addProperty("creatTime", LocalDateTime.now().format(HomeApi.TIME));
            st.orders.add(o);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("price", price);
            out.put("orderNum", LoginApi.str(o, "orderNum"));
            return out;
        });

        // body {current, size} -> HttpListResult<UnpaidItemEntity>: the user's unpaid orders, newest first
        s.route("POST api/course/v2/hnOrder/getMyNotPaidOrder", Access.USER, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : st.orders) {
                if (o.get("userId").getAsLong() != r.userId() || o.get("orderStatus").getAsInt() != 0) continue;
                JsonObject row = CourseApi.item(st, Store.find(st.courses, "id", LoginApi.str(o, "seriesId")));
                for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().equals("userId")) row.add(e.getKey(), e.getValue());
                rows.add(0, row);
            }
            return r.page(rows);
        });

        // path {id} -> null; deletes one of the user's unpaid orders
        s.route("DELETE api/course/v2/hnOrder/{id}", Access.USER, r -> {
            JsonObject o = null;
            for (JsonObject e : st.orders) if (LoginApi.str(e, "id").equals(r.param("id"))) o = e;
            if (o == null || o.get("userId").getAsLong() != r.userId()) throw new Fail("订单不存在");
            if (o.get("orderStatus").getAsInt() != 0) throw new Fail("已支付的订单不能删除");
            st.orders.remove(o);
            return StubServer.ok(null, "删除成功");
        });

        // body {current, size} -> HttpListResult<StudyHistoryEntity>: one row per course watched (historyId = seriesId), last watched first
        s.route("POST api/course/v2/hnMyCourseHistory/getMyCourseHistory", Access.USER, r -> {
            Store.UserState u = st.state(r.userId());
            Map<String, JsonObject> bySeries = new LinkedHashMap<>();
            for (int i = u.watchRecords.size() - 1; i >= 0; i--) {
                JsonObject w = u.watchRecords.get(i);
                String sid = LoginApi.str(w, "seriesId");
                if (i < historyCut.getOrDefault(r.userId() + "/" + sid, 0)) continue;  // watched before the row was deleted
                JsonObject row = bySeries.get(sid);
                if (row == null) {
                    JsonObject c = Store.find(st.courses, "id", sid);
                    row = CourseApi.item(st, c);
                    row.addProperty("historyId", c.get("id").getAsLong());
                    row.addProperty("seriesName", LoginApi.str(c, "name"));
                    row.addProperty("lastWatchItemId", HomeApi.longOf(LoginApi.str(w, "lastWatchItemId")));
                    row.addProperty("lastWatchTime", HomeApi.longOf(LoginApi.str(w, "lastWatchTime")));
                    row.addProperty("totalWatchTime", 0);
                    JsonArray secs = details.has(sid) ? details.getAsJsonObject(sid).getAsJsonArray("sections") : null;
                    if (secs != null) for (JsonElement se : secs)  // chapter and lesson names of the last watched lesson
                        for (JsonElement le : se.getAsJsonObject().getAsJsonArray("children"))
                            if (LoginApi.str(le.getAsJsonObject(), "id").equals(LoginApi.str(w, "lastWatchItemId"))) {
                                row.addProperty("itemTileName", LoginApi.str(se.getAsJsonObject(), "name"));
                                row.addProperty("itemName", LoginApi.str(le.getAsJsonObject(), "name"));
                            }
                    bySeries.put(sid, row);
                }
                row.addProperty("totalWatchTime", row.get("totalWatchTime").getAsLong() + HomeApi.longOf(LoginApi.str(w, "watchTime")));
            }
            return r.page(new ArrayList<>(bySeries.values()));
        });

        // path {id: historyId} -> null; the course's row leaves the history (watch time stays in the statistics)
        s.route("DELETE api/course/v2/hnMyCourseHistory/{id}", Access.USER, r -> {
            boolean watched = false;
            for (JsonObject w : st.state(r.userId()).watchRecords) watched |= LoginApi.str(w, "seriesId").equals(r.param("id"));
            if (!watched) throw new Fail("记录不存在");
            historyCut.put(r.userId() + "/" + r.param("id"), st.state(r.userId()).watchRecords.size());
            return StubServer.ok(null, "删除成功");
        });

        // body {current, size} -> HttpListResult<CourseItemEntity>: courses the user viewed, last first
        s.route("POST api/course/v2/myFoot/getMyFootList", Access.USER, r -> r.page(courses(st, st.state(r.userId()).footprints)));

        // body {current, size} -> HttpListResult<CourseItemEntity>: the user's collected courses, last first
        s.route("POST api/course/v2/hnMyCollect/getMyCollectList", Access.USER, r -> r.page(courses(st, st.state(r.userId()).collectedCourses)));
    }

    private static List<JsonObject> courses(Store st, Set<String> ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = Store.find(st.courses, "id", id);
            if (c != null) rows.add(0, CourseApi.item(st, c));
        }
        return rows;
    }
}
