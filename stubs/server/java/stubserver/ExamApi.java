// Stand-in backend (stub server): the practice tab — for a category's exam id, its mock subjects,
// chapter practices and past papers by year, each split into what relates to the user (a subject
// of a course the user owns) and the rest.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;

import java.util.Set;
import java.util.TreeMap;

final class ExamApi {
    private ExamApi() {}

    static void register(StubServer s) {
        Store st = s.store;

        // body {categoryId: the category's examCategoryId} -> ExamPracticeEntity
        // {mockCourseListVo: {userList, otherList}, realList: [{year, isChecked, userList, otherList}], practiseList: [{practiceId, courseName}]}
        s.route("POST api/exam/v3/hnPractice/examPractice", Access.OPTIONAL, r -> {
            String examCategoryId = r.body("categoryId").trim();
            Set<String> owned = r.user() == null ? Set.of() : st.state(r.userId()).ownedCourses;
            JsonObject mock = lists();
            JsonArray practise = new JsonArray();
            TreeMap<String, JsonObject> years = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JsonElement e : st.examCourses) {
                JsonObject c = e.getAsJsonObject();
                if (!LoginApi.str(c, "examCategoryId").equals(examCategoryId)) continue;
                String group = related(c, owned) ? "userList" : "otherList";
                mock.getAsJsonArray(group).add(node(LoginApi.str(c, "id"), LoginApi.str(c, "name"), ""));
                if (!LoginApi.str(c, "practiceId").isEmpty()) {
                    JsonObject p = new JsonObject();
                    p.addProperty("practiceId", LoginApi.str(c, "practiceId"));
                    p.addProperty("courseName", LoginApi.str(c, "name"));
                    practise.add(p);
                }
                for (JsonElement pe : st.papers) {
                    JsonObject paper = pe.getAsJsonObject();
                    if (!"real".equals(LoginApi.str(paper, "type")) || !LoginApi.str(paper, "courseId").equals(LoginApi.str(c, "id"))) continue;
                    JsonObject year = years.computeIfAbsent(LoginApi.str(paper, "year"), y -> {
                        JsonObject o = lists();
                        o.addProperty("year", y);
                        o.addProperty("isChecked", false);
                        return o;
                    });
                    year.getAsJsonArray(group).add(node(LoginApi.str(paper, "id"), LoginApi.str(paper, "name"), LoginApi.str(paper, "id")));
                }
            }
            JsonObject out = new JsonObject();
            out.add("mockCourseListVo", mock);
            JsonArray real = new JsonArray();
            years.values().forEach(real::add);
            out.add("realList", real);
            out.add("practiseList", practise);
            return out;
        });
    }

    /** Whether an exam subject belongs to a course the user owns. */
    private static boolean related(JsonObject examCourse, Set<String> owned) {
        for (JsonElement id : examCourse.getAsJsonArray("seriesIds")) if (owned.contains(id.getAsString())) return true;
        return false;
    }

    private static JsonObject lists() {
        JsonObject o = new JsonObject();
        o.add("userList", new JsonArray());
        o.add("otherList", new JsonArray());
        return o;
    }

    /** An ExpandPaperChildEntity {id, name, paperId}. */
    private static JsonObject node(String id, String name, String paperId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("paperId", paperId);
        return o;
    }
}
