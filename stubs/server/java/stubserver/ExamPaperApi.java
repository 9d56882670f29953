// Stand-in backend (stub server): answering and grading — past papers (memorise, timed exam with saved
// answers, resume point and time left, hand in), mock exams and mock practice, the daily paper, chapter
// practice, marks (collections), the error book, exam history, learning statistics and question error
// reports. Questions, papers and practice trees come from data/examquestions.json; what each user answers
// is kept in memory for the run and scored against the stored right answers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;
import stubserver.StubServer.Fail;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

final class ExamPaperApi {
    private static final Set<String> PLAIN = Set.of("single", "checkbox", "trueOrFalse", "short_answer");

    /** One attempt: a past paper ("real"), a mock exam ("mock"), a daily paper ("daily") or mock practice ("exercise"). */
    static final class Hist {
        String id, paperId, courseId, kind, name, updateTime;
        long userId, timeLeft;
        boolean finished;
        LocalDate date = LocalDate.now();
        final LinkedHashMap<String, String> answers = new LinkedHashMap<>();
        List<String> questions;
        Store.ExamRun run;
    }

    /** A chapter-practice node (verse or knowledge point) as one user has worked it. */
    static final class Node {
        final LinkedHashMap<String, String> answers = new LinkedHashMap<>();
        boolean submitted;
        String time = "";
    }

    static final class Mark { String id, questionId, paperId, courseId; }

    static final class User {
        final List<Hist> hists = new ArrayList<>();
        final List<Mark> marks = new ArrayList<>();
        final LinkedHashSet<String> errors = new LinkedHashSet<>();
        final Map<String, Node> nodes = new HashMap<>();
        final List<String[]> chapterSubmits = new ArrayList<>(); // {practiceId, verseName, date}
        String lastNode;
        final List<JsonObject> feedback = new ArrayList<>();
    }

    private final Store st;
    private final JsonObject data;
    private final Map<String, JsonObject> questions = new LinkedHashMap<>(); // every question and stem child by id
    private final Map<String, JsonObject> parentOf = new HashMap<>();
    private final Map<Long, User> users = new HashMap<>();
    private int seq;

    private ExamPaperApi(Store st) throws Exception {
        this.st = st;
        data = st.load("examquestions.json").getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            questions.put(LoginApi.str(q, "id"), q);
            if (q.has("children")) for (JsonElement c : q.getAsJsonArray("children")) {
                questions.put(LoginApi.str(c.getAsJsonObject(), "id"), c.getAsJsonObject());
                parentOf.put(LoginApi.str(c.getAsJsonObject(), "id"), q);
            }
        }
    }

    static void register(StubServer s) {
        ExamPaperApi a;
        try { a = new ExamPaperApi(s.store); } catch (Exception e) { throw new IllegalStateException(e); }
        a.routes(s);
    }

    private User user(Request r) { return users.computeIfAbsent(r.userId(), k -> new User()); }

    private void routes(StubServer s) {
        // ---- past papers ----
        // {paperId} -> PaperInfoEntity {hnExamPaper, hnExamStudentHistory (latest attempt or null), ongoingExam, buttonStatus}
        s.route("POST api/exam/v1/hnExamPaper/getPaper", Access.USER, r -> {
            JsonObject paper = paper(r.body("paperId"));
            Hist h = null;
            for (Hist x : user(r).hists) if (x.kind.equals("real") && x.paperId.equals(LoginApi.str(paper, "id"))) h = x;
            JsonObject out = new JsonObject();
            out.add("hnExamPaper", paperJson(paper, ids(paper)));
            out.add("hnExamStudentHistory", h == null ? null : histJson(h));
            out.addProperty("ongoingExam", h != null && !h.finished ? 1 : 0);
            out.addProperty("buttonStatus", h != null && h.finished ? 3 : 0);
            return out;
        });

        // {paperId} -> the paper's questions and the user's marks (memorising: no attempt)
        s.route("POST api/exam/v1/hnExamQuestion/getQuestionAndMarkList", Access.USER, r -> {
            JsonObject paper = paper(r.body("paperId"));
            return details(user(r), paperJson(paper, ids(paper)), ids(paper), null, false);
        });

        // {paperId, examId}: examId given -> that attempt (graded once handed in); else a new attempt at the paper
        s.route("POST api/exam/v1/hnExamStudentHistory/createExamHistory", Access.USER, r -> {
            User u = user(r);
            Hist h;
            if (!r.body("examId").isEmpty()) h = hist(u, r.body("examId"));
            else {
                JsonObject paper = paper(r.body("paperId"));
                h = newHist(r, "real", LoginApi.str(paper, "id"), LoginApi.str(paper, "courseId"), LoginApi.str(paper, "name"), ids(paper));
                h.timeLeft = data.getAsJsonObject("papers").getAsJsonObject(LoginApi.str(paper, "id")).get("examineTime").getAsLong() * 60;
            }
            return details(u, histPaper(h), h.questions, h, h.finished);
        });

        // {examId, questionId, userAnswer}: keeps the answer; the last one saved is where the attempt resumes
        s.route("POST api/exam/v1/hnExamStudentHistory/submitAnswer", Access.USER, r -> {
            Hist h = open(hist(user(r), r.body("examId")));
            save(h, r.body("questionId"), r.body("userAnswer"));
            st.state(r.userId()).exerciseDays.add(LocalDate.now());
            return null;
        });

        // {id, timeLeftSecond}
        s.route("POST api/exam/v1/hnExamStudentHistory/freshTimeSecond", Access.USER, r -> {
            Hist h = open(hist(user(r), r.body("id")));
            try { h.timeLeft = Math.max(0, Long.parseLong(r.body("timeLeftSecond").trim())); } catch (NumberFormatException e) { throw new Fail("剩余时间有误"); }
            return null;
        });

        // {id, submitAnswerVOList: [{examId, questionId, userAnswer, type}]} -> scores the attempt
        s.route("POST api/exam/v1/hnExamStudentHistory/handInExam", Access.USER, r -> handIn(r, hist(user(r), r.body("id"))));

        // {id}: drops an unfinished attempt so the paper can start afresh
        s.route("POST api/exam/v1/hnExamStudentHistory/resetExam", Access.USER, r -> {
            User u = user(r);
            u.hists.remove(open(hist(u, r.body("id"))));
            return null;
        });

        // ---- marks ----
        // {id ("" = mark), questionId, paperId} -> CollectionQuestionEntity {id, paperId, questionId, action 0 marked / 1 unmarked}
        s.route("POST api/exam/v1/hnExamMarkBook/markOrCancel", Access.USER, r -> {
            User u = user(r);
            JsonObject q = question(r.body("questionId"));
            Mark m;
            int action;
            if (r.body("id").isEmpty()) {
                for (Mark x : u.marks) if (x.questionId.equals(r.body("questionId"))) throw new Fail("已收藏");
                m = new Mark();
                m.id = "m" + (++seq); m.questionId = r.body("questionId"); m.paperId = r.body("paperId"); m.courseId = courseOf(q);
                u.marks.add(m);
                action = 0;
            } else {
                m = null;
                for (Mark x : u.marks) if (x.id.equals(r.body("id"))) m = x;
                if (m == null) throw new Fail("收藏不存在");
                u.marks.remove(m);
                action = 1;
            }
            syncMarks(r, u);
            JsonObject out = new JsonObject();
            out.addProperty("id", m.id); out.addProperty("paperId", m.paperId); out.addProperty("questionId", m.questionId);
            out.addProperty("action", action);
            return out;
        });

        s.route("POST api/exam/v1/hnExamMarkBook/getUserMarkCurriculumTree", Access.USER, r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Mark m : user(r).marks) counts.merge(m.courseId, 1, Integer::sum);
            return tree(counts);
        });

        s.route("POST api/exam/v1/hnExamMarkBook/markBookCancel", Access.USER, r -> {
            User u = user(r);
            if (!u.marks.removeIf(m -> m.courseId.equals(r.body("courseId")))) throw new Fail("没有收藏的题目");
            syncMarks(r, u);
            return null;
        });

        s.route("POST api/exam/v1/hnExamMarkBook/getMarkQuestionByCourseV2", Access.USER, r -> {
            User u = user(r);
            List<String> leaves = new ArrayList<>();
            for (Mark m : u.marks) if (m.courseId.equals(r.body("courseId"))) leaves.add(m.questionId);
            return leafDetails(u, r.body("courseId"), "我的收藏", leaves);
        });

        // ---- error book: questions the user answered wrong ----
        s.route("POST api/exam/v1/hnExamErrorBook/getExamErrorBookCategoryTree", Access.USER, r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String id : user(r).errors) counts.merge(courseOf(question(id)), 1, Integer::sum);
            return tree(counts);
        });

        s.route("POST api/exam/v1/hnExamErrorBook/deleteFromErrorBook", Access.USER, r -> {
            if (!user(r).errors.removeIf(id -> courseOf(question(id)).equals(r.body("courseId")))) throw new Fail("没有错题");
            return null;
        });

        s.route("POST api/exam/v1/hnExamErrorBook/getExamErrorBookVO", Access.USER, r -> {
            User u = user(r);
            List<String> leaves = new ArrayList<>();
            for (String id : u.errors) if (courseOf(question(id)).equals(r.body("courseId"))) leaves.add(id);
            return leafDetails(u, r.body("courseId"), "错题本", leaves);
        });

        // ---- history ----
        s.route("POST api/exam/v1/hnExamStudentHistory/getExamHistoryCategoryTree", Access.USER, r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Hist h : user(r).hists) if (h.kind.equals("real") || h.kind.equals("mock")) counts.merge(h.courseId, 1, Integer::sum);
            return tree(counts);
        });

        // {courseId, type mock|real, current, size} -> HttpListResult<PaperEntity>, newest first
        s.route("POST api/exam/v1/hnExamStudentHistory/queryUserExamHistoryList", Access.USER, r -> {
            List<JsonObject> rows = new ArrayList<>();
            List<Hist> hs = user(r).hists;
            for (int i = hs.size() - 1; i >= 0; i--) {
                Hist h = hs.get(i);
                if (!h.kind.equals(r.body("type")) || !h.courseId.equals(r.body("courseId"))) continue;
                int[] g = grade(h);
                JsonObject o = new JsonObject();
                o.addProperty("id", h.id); o.addProperty("paperId", h.paperId); o.addProperty("name", h.name);
                o.addProperty("score", (double) g[0]); o.addProperty("accuracyRate", rate(g[1], leaves(h.questions).size()));
                o.addProperty("updateTime", h.updateTime); o.addProperty("examStatus", h.finished ? "completed" : "doing"); o.addProperty("type", h.kind);
                rows.add(o);
            }
            return r.page(rows);
        });

        // ---- mock exams ----
        // {courseId} -> MockInfoEntity: question counts by type of the subject's question pool
        s.route("POST api/exam/v1/hnExamMockPaper/getQuestionsInfo", Access.USER, r -> {
            JsonObject c = subject(r.body("courseId"));
            Map<String, Integer> n = new HashMap<>();
            for (String id : pool(r.body("courseId"))) n.merge(LoginApi.str(question(id), "type"), 1, Integer::sum);
            JsonObject o = new JsonObject();
            String[][] keys = {{"single", "singleCount"}, {"checkbox", "checkboxCount"}, {"single_with_stem", "singleWithStemCount"},
                {"checkbox_with_stem", "checkboxWithStemCount"}, {"trueOrFalse", "trueOrFalseCount"}, {"short_answer", "shortAnswerCount"},
                {"short_answer_with_stem", "shortAnswerWithStemCount"}, {"mixed", "mixedCount"}, {"option", "optionCount"}};
            for (String[] k : keys) o.addProperty(k[1], n.getOrDefault(k[0], 0));
            o.addProperty("totalCount", pool(r.body("courseId")).size());
            String cat = LoginApi.str(c, "examCategoryId");
            o.addProperty("curriculumId", cat); o.addProperty("curriculumName", categoryName(cat));
            o.addProperty("courseId", LoginApi.str(c, "id")); o.addProperty("courseName", LoginApi.str(c, "name"));
            return o;
        });

        // {courseId} -> a mock exam over the subject's pool: the unfinished one, else a new one (its id is also the paper id)
        s.route("POST api/exam/v1/hnExamMockPaper/getMockRulePaper", Access.USER, r -> {
            User u = user(r);
            JsonObject c = subject(r.body("courseId"));
            Hist h = null;
            for (Hist x : u.hists) if (x.kind.equals("mock") && !x.finished && x.courseId.equals(LoginApi.str(c, "id"))) h = x;
            if (h == null) {
                h = newHist(r, "mock", "", LoginApi.str(c, "id"), LoginApi.str(c, "name") + "模拟考试", pool(LoginApi.str(c, "id")));
                h.paperId = h.id;
            }
            return details(u, histPaper(h), h.questions, h, false);
        });

        s.route("POST api/exam/v1/hnExamMockPaper/submitMockPaper", Access.USER, r -> handIn(r, hist(user(r), r.body("id"))));

        s.route("POST api/exam/v1/hnExamMockPaper/getMockSubmitResult", Access.USER, r -> {
            Hist h = hist(user(r), r.body("examId"));
            if (!h.finished) throw new Fail("试卷尚未提交");
            return details(user(r), histPaper(h), h.questions, h, true);
        });

        // {courseId} -> mock practice over the pool with the answers kept so far
        s.route("POST api/exam/v1/hnExamMockPaper/getMockExerciseList", Access.USER, r -> {
            User u = user(r);
            JsonObject c = subject(r.body("courseId"));
            Hist h = null;
            for (Hist x : u.hists) if (x.kind.equals("exercise") && x.courseId.equals(LoginApi.str(c, "id"))) h = x;
            if (h == null) { h = newHist(r, "exercise", "", LoginApi.str(c, "id"), LoginApi.str(c, "name") + "模拟练习", pool(LoginApi.str(c, "id"))); h.paperId = h.id; }
            return details(u, histPaper(h), h.questions, h, false);
        });

        s.route("POST api/exam/v1/hnExamMockPaper/submitExerciseAnswer", Access.USER, r -> {
            User u = user(r);
            Hist h = hist(u, r.body("examId"));
            save(h, r.body("questionId"), r.body("userAnswer"));
            if (right(question(r.body("questionId")), r.body("userAnswer")) == 2) u.errors.add(r.body("questionId"));
            st.state(r.userId()).exerciseDays.add(LocalDate.now());
            return null;
        });

        s.route("POST api/exam/v1/hnExamMockPaper/resetExercise", Access.USER, r -> {
            hist(user(r), r.body("id")).answers.clear();
            return null;
        });

        // ---- daily paper ----
        // {queryDate yyyy-MM-dd} -> per exam category the daily paper of each subject the user's courses relate to
        s.route("POST api/exam/v3/hnExamMockPaper/dailyPractiseList", Access.USER, r -> {
            LocalDate day = date(r.body("queryDate"));
            JsonArray out = new JsonArray();
            if (day.isAfter(LocalDate.now())) return out;
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            Set<String> owned = st.state(r.userId()).ownedCourses;
            for (JsonElement e : st.examCourses) {
                JsonObject c = e.getAsJsonObject();
                boolean mine = false;
                for (JsonElement sid : c.getAsJsonArray("seriesIds")) mine |= owned.contains(sid.getAsString());
                if (!mine || dailyQuestions(LoginApi.str(c, "id"), day).isEmpty()) continue;
                String cat = LoginApi.str(c, "examCategoryId");
                JsonObject g = groups.computeIfAbsent(cat, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", k); o.addProperty("curriculumName", categoryName(k)); o.add("courseDailyPractiseVos", new JsonArray());
                    return o;
                });
                String pid = dailyId(LoginApi.str(c, "id"), day);
                Hist h = findDaily(user(r), pid);
                List<String> qs = dailyQuestions(LoginApi.str(c, "id"), day);
                int single = 0, check = 0, singleDone = 0, checkDone = 0;
                for (String q : qs) {
                    boolean multi = LoginApi.str(question(q), "type").equals("checkbox");
                    boolean done = h != null && !h.answers.getOrDefault(q, "").isEmpty();
                    if (multi) { check++; if (done) checkDone++; } else { single++; if (done) singleDone++; }
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", pid); o.addProperty("paperId", pid); o.addProperty("courseName", LoginApi.str(c, "name"));
                o.addProperty("examStatus", h == null ? "" : h.finished ? "completed" : "doing");
                o.addProperty("isRedo", day.isBefore(LocalDate.now()) && (h == null || !h.finished) ? 1 : 0);
                o.addProperty("totalCount", qs.size()); o.addProperty("singleCount", single); o.addProperty("checkboxCount", check);
                o.addProperty("singleDoneCount", singleDone); o.addProperty("checkboxDoneCount", checkDone);
                o.addProperty("accuracyRate", h == null ? 0 : (int) rate(grade(h)[1], qs.size()));
                g.getAsJsonArray("courseDailyPractiseVos").add(o);
            }
            groups.values().forEach(out::add);
            return out;
        });

        // {paperId} -> the daily paper with the user's attempt (graded once handed in)
        s.route("POST api/exam/v3/hnExamMockPaper/getDailyPractisePaper", Access.USER, r -> {
            User u = user(r);
            String[] p = r.body("paperId").split("_");
            if (p.length != 2 || !p[0].startsWith("d")) throw new Fail("试卷不存在");
            JsonObject c = subject(p[0].substring(1));
            LocalDate day = date(p[1]);
            Hist h = findDaily(u, r.body("paperId"));
            if (h == null) {
                h = newHist(r, "daily", r.body("paperId"), LoginApi.str(c, "id"), LoginApi.str(c, "name") + " " + day + " 天天练", dailyQuestions(LoginApi.str(c, "id"), day));
                h.date = day;
            }
            return details(u, histPaper(h), h.questions, h, h.finished);
        });

        s.route("POST api/exam/v3/hnExamMockPaper/saveDailyCompletion", Access.USER, r -> {
            save(open(hist(user(r), r.body("examId"))), r.body("questionId"), r.body("userAnswer"));
            return null;
        });

        s.route("POST api/exam/v3/hnExamMockPaper/submitDailyPractise", Access.USER, r -> {
            Hist h = findDaily(user(r), r.body("id"));
            if (h == null) throw new Fail("试卷不存在");
            Object out = handIn(r, h);
            st.state(r.userId()).dailyPractiseDays.add(h.date);
            return out;
        });

        // ---- chapter practice ----
        s.route("POST api/exam/v3/hnPractice/hnPractiseApiInfo", Access.USER, r -> {
            User u = user(r);
            JsonObject p = practice(r.body("practiceId"));
            JsonArray sections = new JsonArray();
            for (JsonElement se : p.getAsJsonArray("sections")) {
                JsonObject s0 = se.getAsJsonObject(), so = new JsonObject();
                String sid = LoginApi.str(s0, "sectionId");
                so.addProperty("sectionId", sid); so.addProperty("practiceId", r.body("practiceId")); so.addProperty("sectionName", LoginApi.str(s0, "sectionName"));
                int sq = 0, sc = 0;
                JsonArray verses = new JsonArray();
                for (JsonElement ve : s0.getAsJsonArray("verses")) {
                    JsonObject v = ve.getAsJsonObject(), vo = new JsonObject();
                    String vid = LoginApi.str(v, "verseId");
                    int[] n = nodeCounts(u, "v:" + vid, strings(v.getAsJsonArray("questions")));
                    sq += n[0]; sc += n[1];
                    vo.addProperty("verseId", vid); vo.addProperty("verseSectionId", sid); vo.addProperty("sectionId", sid);
                    vo.addProperty("verseName", LoginApi.str(v, "verseName")); vo.addProperty("verseStatus", n[3]);
                    vo.addProperty("hasQuestion", n[0] > 0 ? "1" : "0");
                    vo.addProperty("verseQuestionNum", n[0]); vo.addProperty("verseCompleteNum", n[1]); vo.addProperty("verseAccuracy", (float) rate(n[2], n[1]));
                    JsonArray ks = new JsonArray();
                    for (JsonElement ke : v.getAsJsonArray("knowledges")) {
                        JsonObject k = ke.getAsJsonObject(), ko = new JsonObject();
                        int[] kn = nodeCounts(u, "k:" + LoginApi.str(k, "knowledgeId"), strings(k.getAsJsonArray("questions")));
                        ko.addProperty("knowledgeId", LoginApi.str(k, "knowledgeId")); ko.addProperty("knowledgeVerseId", vid); ko.addProperty("sectionId", sid);
                        ko.addProperty("knowledgeName", LoginApi.str(k, "knowledgeName")); ko.addProperty("knowledgeStatus", kn[3]);
                        ko.addProperty("level", k.get("level").getAsInt());
                        ko.addProperty("knowledgeQuestionNum", kn[0]); ko.addProperty("knowledgeCompleteNum", kn[1]); ko.addProperty("knowledgeAccuracy", (float) rate(kn[2], kn[1]));
                        ks.add(ko);
                    }
                    vo.add("knowledgeList", ks);
                    verses.add(vo);
                }
                so.addProperty("sectionQuestionNum", String.valueOf(sq)); so.addProperty("sectionCompleteNum", String.valueOf(sc));
                so.add("verseList", verses);
                sections.add(so);
            }
            JsonObject out = new JsonObject();
            out.addProperty("courseName", LoginApi.str(p, "courseName"));
            out.add("sectionList", sections);
            JsonObject last = new JsonObject();
            String[] ln = u.lastNode == null ? null : u.lastNode.split(":", 2);
            JsonObject[] node = ln == null ? null : findNode(r.body("practiceId"), ln[0].equals("k") ? "" : ln[1], ln[0].equals("k") ? ln[1] : "");
            if (node != null) {
                Node n = u.nodes.get(u.lastNode);
                List<String> qs = nodeQuestions(node);
                int[] c = nodeCounts(u, u.lastNode, qs);
                last.addProperty("name", LoginApi.str(node[1], node[1].has("knowledgeName") ? "knowledgeName" : "verseName"));
                last.addProperty("verseId", LoginApi.str(node[0], "verseId"));
                last.addProperty("knowledgeId", ln[0].equals("k") ? ln[1] : "");
                last.addProperty("questionNum", c[0]); last.addProperty("completeNum", c[1]); last.addProperty("correctNum", c[2]);
                last.addProperty("time", n.time); last.addProperty("status", n.submitted ? "1" : "0");
            }
            out.add("lastAnswerVo", last);
            return out;
        });

        s.route("POST api/exam/v3/hnPractice/paperInfo", Access.USER, r -> chapterPaper(r, false));
        s.route("POST api/exam/v3/hnPractice/rework", Access.USER, r -> chapterPaper(r, true));

        // {verseId, knowledgeId, type, questionId, userAnswer ("0" = looked at the answer)}
        s.route("POST api/exam/v3/hnPractice/submitQuestion", Access.USER, r -> {
            User u = user(r);
            JsonObject[] node = node(r);
            if (!nodeQuestions(node).contains(r.body("questionId"))) throw new Fail("题目不属于本节");
            answerNode(r, u, key(r), r.body("questionId"), r.body("userAnswer"));
            return null;
        });

        // {verseId, knowledgeId, practiceAnswerVos:[{questionId, type, userAnswer}]} -> ChapterResultEntity
        s.route("POST api/exam/v3/hnPractice/submitPaper", Access.USER, r -> {
            User u = user(r);
            JsonObject[] node = node(r);
            String key = key(r);
            int complete = 0, rs = 0, es = 0, rc = 0, ec = 0, n = 0, rightAll = 0;
            List<String> ids = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonObject().getAsJsonArray("practiceAnswerVos")) {
                JsonObject a = e.getAsJsonObject();
                String qid = LoginApi.str(a, "questionId"), ans = LoginApi.str(a, "userAnswer");
                if (!nodeQuestions(node).contains(qid)) throw new Fail("题目不属于本节");
                answerNode(r, u, key, qid, ans);
                n++; ids.add(qid);
                int g = right(question(qid), ans);
                if (g != 3) complete++;
                if (g == 1) rightAll++;
                boolean multi = LoginApi.str(question(qid), "type").equals("checkbox");
                if (g == 1) { if (multi) rc++; else rs++; } else if (g == 2) { if (multi) ec++; else es++; }
            }
            Node nd = u.nodes.get(key);
            nd.submitted = true;
            String practiceId = practiceOf(node[0]);
            u.chapterSubmits.add(new String[]{practiceId, LoginApi.str(node[0], "verseName"), LocalDate.now().toString()});
            JsonObject vo = new JsonObject();
            vo.addProperty("completeNum", complete); vo.addProperty("questionNum", n);
            vo.addProperty("rightSingleNum", rs); vo.addProperty("errorSingleNum", es); vo.addProperty("rightCheckboxNum", rc); vo.addProperty("errorCheckboxNum", ec);
            vo.addProperty("verseId", r.body("verseId")); vo.addProperty("knowledgeId", r.body("knowledgeId")); vo.addProperty("questionIds", String.join(",", ids));
            JsonObject out = new JsonObject();
            out.addProperty("thisAccuracy", (float) rate(rightAll, n));
            out.addProperty("verseId", r.body("verseId")); out.addProperty("knowledgeId", r.body("knowledgeId"));
            out.add("thisSubmitVo", vo);
            JsonArray weak = new JsonArray();
            for (JsonElement ke : node[0].getAsJsonArray("knowledges")) {
                JsonObject k = ke.getAsJsonObject();
                List<String> kq = strings(k.getAsJsonArray("questions"));
                int done = 0, ok = 0;
                for (String q : kq) { int g = right(question(q), nd.answers.getOrDefault(q, "")); if (g != 3) done++; if (g == 1) ok++; }
                if (rate(ok, kq.size()) >= 60) continue;
                JsonObject w = new JsonObject();
                w.addProperty("knowledgeName", LoginApi.str(k, "knowledgeName")); w.addProperty("accuracy", (float) rate(ok, done)); w.addProperty("complete", (float) rate(done, kq.size()));
                weak.add(w);
            }
            out.add("weakAnalysis", weak);
            JsonObject next = nextVerse(practiceId, LoginApi.str(node[0], "verseId"));
            if (next != null) {
                JsonObject ni = new JsonObject();
                ni.addProperty("nextVerseId", LoginApi.str(next, "verseId")); ni.addProperty("nextVerseName", LoginApi.str(next, "verseName"));
                ni.addProperty("nextKnowledgeId", ""); ni.addProperty("nextKnowledgeName", LoginApi.str(next, "verseName"));
                out.add("nextInfo", ni);
            }
            return out;
        });

        // {verseId, knowledgeId[, questionIds]} -> the node's questions graded against the user's answers
        s.route("POST api/exam/v3/hnPractice/watchAnalysis", Access.USER, r -> {
            User u = user(r);
            JsonObject[] node = node(r);
            List<String> qs = nodeQuestions(node);
            if (!r.body("questionIds").isEmpty()) qs.retainAll(Arrays.asList(r.body("questionIds").split(",")));
            Node nd = u.nodes.get(key(r));
            if (nd == null || nd.answers.isEmpty()) throw new Fail("还没有做题记录");
            Hist h = new Hist();
            h.id = ""; h.answers.putAll(nd.answers); h.questions = new ArrayList<>(top(qs)); h.finished = true; h.kind = "chapter";
            h.name = LoginApi.str(node[1], node[1].has("knowledgeName") ? "knowledgeName" : "verseName");
            h.paperId = key(r); h.courseId = ""; h.updateTime = nd.time;
            return details(u, histPaper(h), h.questions, h, true);
        });

        // ---- statistics (ApiService) ----
        s.route("POST api/course/v3/statistics/getIfDailyLearning", Access.USER, r -> days(st.state(r.userId()).dailyPractiseDays, r.body("time")));
        s.route("POST api/course/v3/statistics/getIfStudy", Access.USER, r -> {
            Store.UserState us = st.state(r.userId());
            Set<LocalDate> all = new java.util.HashSet<>(us.learningDays);
            all.addAll(us.exerciseDays); all.addAll(us.dailyPractiseDays);
            return days(all, r.body("time"));
        });

        // {date yyyy-MM-dd} -> EveryDayStatisticsEntity {daily, course, exam, practice} of that day
        s.route("POST api/course/v3/statistics/getStatistics", Access.USER, r -> {
            User u = user(r);
            LocalDate day = date(r.body("date"));
            JsonObject daily = new JsonObject(), exam = new JsonObject(), course = new JsonObject();
            JsonArray dItems = new JsonArray(), eItems = new JsonArray(), cItems = new JsonArray(), practice = new JsonArray();
            Set<String> dCourses = new java.util.HashSet<>();
            int single = 0, check = 0, right = 0, total = 0, fr = 0, fm = 0, jr = 0, jm = 0, passed = 0;
            for (Hist h : u.hists) {
                if (!h.updateTime.startsWith(day.toString())) continue;
                int[] g = grade(h);
                if (h.kind.equals("daily") && !h.answers.isEmpty()) {
                    dCourses.add(h.courseId);
                    for (String q : h.questions) if (LoginApi.str(question(q), "type").equals("checkbox")) check++; else single++;
                    right += g[1]; total += h.questions.size();
                    JsonObject o = new JsonObject();
                    o.addProperty("id", h.paperId); o.addProperty("correctCount", g[1]); o.addProperty("questionsNum", h.questions.size());
                    o.addProperty("examStatus", h.finished ? "completed" : "doing");
                    o.addProperty("curriculumName", categoryName(LoginApi.str(subject(h.courseId), "examCategoryId"))); o.addProperty("courseName", LoginApi.str(subject(h.courseId), "name"));
                    dItems.add(o);
                } else if (h.kind.equals("real") || h.kind.equals("mock")) {
                    if (h.kind.equals("real")) { jr++; if (h.finished) fr++; } else { jm++; if (h.finished) fm++; }
                    if (h.finished && g[0] >= Double.parseDouble(passMark(h))) passed++;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", h.id); o.addProperty("paperId", h.paperId); o.addProperty("paperName", h.name);
                    o.addProperty("correctNum", g[1]); o.addProperty("totalNum", leaves(h.questions).size()); o.addProperty("score", String.valueOf(g[0]));
                    o.addProperty("type", h.kind); o.addProperty("examStatus", h.finished ? "completed" : "doing");
                    eItems.add(o);
                }
            }
            daily.addProperty("courseCount", dCourses.size()); daily.addProperty("singleCount", single); daily.addProperty("checkboxCount", check);
            daily.addProperty("rightCount", right); daily.addProperty("questionCount", total); daily.add("courseDailyPractises", dItems);
            exam.add("items", eItems);
            exam.addProperty("finishRealNum", fr); exam.addProperty("finishMockNum", fm); exam.addProperty("joinRealNum", jr); exam.addProperty("joinMockNum", jm);
            exam.addProperty("correctRate", (int) rate(passed, fr + fm));
            Map<String, Long> watch = new LinkedHashMap<>();
            for (JsonObject w : st.state(r.userId()).watchRecords)
                if (LoginApi.str(w, "dataDate").startsWith(day.toString())) watch.merge(LoginApi.str(w, "seriesId"), longOf(LoginApi.str(w, "watchTime")), Long::sum);
            long watchAll = 0;
            for (Map.Entry<String, Long> e : watch.entrySet()) {
                JsonObject c = Store.find(st.courses, "id", e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("courseId", e.getKey()); o.addProperty("courseName", c == null ? "" : LoginApi.str(c, "name")); o.addProperty("totalTime", e.getValue());
                cItems.add(o);
                watchAll += e.getValue();
            }
            course.addProperty("totalNum", watch.size()); course.addProperty("totalWatchTime", watchAll); course.add("items", cItems);
            Map<String, Map<String, Integer>> byPractice = new LinkedHashMap<>();
            for (String[] cs : u.chapterSubmits) if (cs[2].equals(day.toString())) byPractice.computeIfAbsent(cs[0], k -> new LinkedHashMap<>()).merge(cs[1], 1, Integer::sum);
            for (Map.Entry<String, Map<String, Integer>> e : byPractice.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("practiceId", e.getKey()); o.addProperty("practiceName", LoginApi.str(practice(e.getKey()), "courseName"));
                JsonArray items = new JsonArray();
                for (Map.Entry<String, Integer> v : e.getValue().entrySet()) {
                    JsonObject i = new JsonObject();
                    i.addProperty("verseName", v.getKey()); i.addProperty("practiceId", e.getKey()); i.addProperty("count", v.getValue());
                    items.add(i);
                }
                o.add("items", items);
                practice.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("daily", daily); out.add("course", course); out.add("exam", exam); out.add("practice", practice);
            return out;
        });

        // {questionId, errorContent, userTel, picUrls}
        s.route("POST api/exam/v3/feedbackTitleError/addErrorTitle", Access.USER, r -> {
            JsonObject b = r.json() == null ? null : r.json().getAsJsonObject();
            if (b == null || LoginApi.str(b, "errorContent").isBlank()) throw new Fail("请填写纠错内容");
            question(LoginApi.str(b, "questionId"));
            user(r).feedback.add(b);
            return null;
        });
    }

    // ---- attempts and grading ----

    private Hist newHist(Request r, String kind, String paperId, String courseId, String name, List<String> qs) {
        Hist h = new Hist();
        h.id = "h" + (++seq); h.userId = r.userId(); h.kind = kind; h.paperId = paperId; h.courseId = courseId; h.name = name;
        h.questions = new ArrayList<>(qs); h.updateTime = now();
        if (kind.equals("real") || kind.equals("mock")) {
            h.run = new Store.ExamRun(paperId, kind.equals("real"));
            st.state(r.userId()).examRuns.add(h.run);
        }
        user(r).hists.add(h);
        return h;
    }

    private Hist hist(User u, String id) {
        for (Hist h : u.hists) if (h.id.equals(id) || (h.kind.equals("mock") && h.paperId.equals(id))) return h;
        throw new Fail("考试记录不存在");
    }

    private Hist findDaily(User u, String paperId) {
        for (Hist h : u.hists) if (h.kind.equals("daily") && h.paperId.equals(paperId)) return h;
        return null;
    }

    private static Hist open(Hist h) {
        if (h.finished) throw new Fail("试卷已提交");
        return h;
    }

    private void save(Hist h, String questionId, String answer) {
        if (!leaves(h.questions).contains(questionId)) throw new Fail("题目不属于本试卷");
        h.answers.remove(questionId);
        h.answers.put(questionId, answer == null ? "" : answer);
        h.updateTime = now();
    }

    private Object handIn(Request r, Hist h) {
        open(h);
        JsonElement list = r.json() == null ? null : r.json().getAsJsonObject().get("submitAnswerVOList");
        if (list == null || !list.isJsonArray()) throw new Fail("答案不能为空");
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            save(h, LoginApi.str(a, "questionId"), LoginApi.str(a, "userAnswer"));
        }
        h.finished = true;
        h.updateTime = now();
        int[] g = grade(h);
        User u = user(r);
        for (String q : leaves(h.questions)) if (right(question(q), h.answers.getOrDefault(q, "")) == 2) u.errors.add(q);
        if (h.run != null) { h.run.finished = true; h.run.answered = g[2]; h.run.right = g[1]; }
        st.state(r.userId()).exerciseDays.add(LocalDate.now());
        return null;
    }

    /** {score, right count, answered count} of an attempt. */
    private int[] grade(Hist h) {
        int score = 0, ok = 0, done = 0;
        for (String q : leaves(h.questions)) {
            int g = right(question(q), h.answers.getOrDefault(q, ""));
            if (g != 3) done++;
            if (g == 1) { ok++; score += question(q).get("score").getAsInt(); }
        }
        return new int[]{score, ok, done};
    }

    /** answerRight: 1 right, 2 wrong, 3 not answered. */
    private static int right(JsonObject q, String answer) {
        String a = answer == null ? "" : answer.trim();
        if (a.isEmpty()) return 3;
        String ref = LoginApi.str(q, "reference").trim();
        if (LoginApi.str(q, "type").equals("checkbox"))
            return new TreeSet<>(Arrays.asList(a.replace(" ", "").split(","))).equals(new TreeSet<>(Arrays.asList(ref.split(",")))) ? 1 : 2;
        return a.equals(ref) ? 1 : 2;
    }

    // ---- payloads ----

    /** PaperQuestionDetailsEntity for these top-level questions. */
    private JsonObject details(User u, JsonObject paper, List<String> top, Hist h, boolean graded) {
        JsonObject out = new JsonObject();
        out.add("hnExamPaper", paper);
        JsonArray vos = new JsonArray();
        int sort = 0;
        for (String id : top) vos.add(questionJson(question(id), LoginApi.str(paper, "id"), LoginApi.str(paper, "name"), ++sort, null));
        out.add("hnExamQuestionVOS", vos);
        JsonArray marks = new JsonArray();
        List<String> leaves = leaves(top);
        for (Mark m : u.marks) if (leaves.contains(m.questionId)) marks.add(markJson(m));
        out.add("hnExamMarkBooks", marks);
        if (h != null) out.add("hnExamStudentHistory", histJson(h));
        JsonArray answers = new JsonArray();
        if (h != null) {
            List<String> order = new ArrayList<>(h.answers.keySet());
            if (graded) for (String q : leaves) if (!order.contains(q)) order.add(q);
            for (String q : order) {
                JsonObject a = new JsonObject();
                String ans = h.answers.getOrDefault(q, "");
                a.addProperty("id", q); a.addProperty("userAnswer", ans); a.addProperty("answerRight", graded ? right(question(q), ans) : 0);
                answers.add(a);
            }
        }
        out.add("studentAnswers", answers);
        return out;
    }

    /** Details of single questions (marks, errors): a stem child comes with its stem, holding only the listed children. */
    private JsonObject leafDetails(User u, String courseId, String name, List<String> leaves) {
        JsonObject c = subject(courseId);
        JsonObject paper = new JsonObject();
        paper.addProperty("id", courseId); paper.addProperty("courseId", courseId); paper.addProperty("name", LoginApi.str(c, "name") + name);
        paper.addProperty("type", "mark"); paper.addProperty("questionsNum", leaves.size());
        paper.addProperty("fullMark", "0"); paper.addProperty("passMark", "0");
        JsonObject out = details(u, paper, List.of(), null, false);
        JsonArray vos = new JsonArray();
        Map<String, JsonObject> stems = new LinkedHashMap<>();
        int sort = 0;
        for (String id : leaves) {
            JsonObject parent = parentOf.get(id);
            if (parent == null) { vos.add(questionJson(question(id), "", "", ++sort, null)); continue; }
            JsonObject stem = stems.get(LoginApi.str(parent, "id"));
            if (stem == null) {
                stem = questionJson(parent, "", "", ++sort, Set.of());
                stems.put(LoginApi.str(parent, "id"), stem);
                vos.add(stem);
            }
            stem.getAsJsonArray("hnExamQuestionList").add(questionJson(question(id), "", "", 0, null));
        }
        out.add("hnExamQuestionVOS", vos);
        JsonArray marks = new JsonArray();
        for (Mark m : u.marks) if (leaves.contains(m.questionId)) marks.add(markJson(m));
        out.add("hnExamMarkBooks", marks);
        return out;
    }

    private JsonObject questionJson(JsonObject q, String paperId, String paperName, int sort, Set<String> onlyChildren) {
        JsonObject o = new JsonObject();
        o.addProperty("id", LoginApi.str(q, "id")); o.addProperty("sort", sort); o.addProperty("type", LoginApi.str(q, "type"));
        o.addProperty("title", LoginApi.str(q, "title")); o.addProperty("reference", LoginApi.str(q, "reference"));
        o.addProperty("analysis", LoginApi.str(q, "analysis")); o.addProperty("paperId", paperId); o.addProperty("paperName", paperName);
        JsonArray opts = new JsonArray();
        if (q.has("options")) for (JsonElement e : q.getAsJsonArray("options")) {
            JsonObject op = new JsonObject();
            op.addProperty("option", e.getAsJsonArray().get(0).getAsString());
            op.addProperty("value", e.getAsJsonArray().get(1).getAsString());
            opts.add(op);
        }
        o.addProperty("answer", opts.toString());
        JsonArray children = new JsonArray();
        if (q.has("children") && onlyChildren == null)
            for (JsonElement c : q.getAsJsonArray("children")) children.add(questionJson(c.getAsJsonObject(), paperId, paperName, 0, null));
        o.add("hnExamQuestionList", children);
        return o;
    }

    private JsonObject paperJson(JsonObject paper, List<String> top) {
        JsonObject o = new JsonObject();
        JsonObject extra = data.getAsJsonObject("papers").getAsJsonObject(LoginApi.str(paper, "id"));
        o.addProperty("id", LoginApi.str(paper, "id")); o.addProperty("courseId", LoginApi.str(paper, "courseId"));
        o.addProperty("name", LoginApi.str(paper, "name")); o.addProperty("type", LoginApi.str(paper, "type"));
        o.addProperty("questionsNum", leaves(top).size()); o.addProperty("fullMark", fullMark(top) + ".00");
        o.addProperty("passMark", LoginApi.str(extra, "passMark")); o.addProperty("examineTime", extra.get("examineTime").getAsLong());
        o.addProperty("updateTime", LoginApi.str(extra, "updateTime")); o.addProperty("createTime", LoginApi.str(extra, "updateTime"));
        o.addProperty("mode", extra.get("mode").getAsInt());
        return o;
    }

    /** The paper an attempt is at: the past paper, or the mock/daily/practice paper made for it. */
    private JsonObject histPaper(Hist h) {
        if (h.kind.equals("real")) return paperJson(paper(h.paperId), h.questions);
        JsonObject o = new JsonObject();
        o.addProperty("id", h.paperId); o.addProperty("courseId", h.courseId); o.addProperty("name", h.name); o.addProperty("type", h.kind);
        o.addProperty("questionsNum", leaves(h.questions).size()); o.addProperty("fullMark", fullMark(h.questions) + ".00");
        o.addProperty("passMark", passMark(h)); o.addProperty("examineTime", mockTime(h)); o.addProperty("updateTime", h.updateTime);
        o.addProperty("createTime", h.updateTime); o.addProperty("mode", 0);
        return o;
    }

    private long mockTime(Hist h) {
        JsonObject m = data.getAsJsonObject("mock").getAsJsonObject(h.courseId);
        return m == null ? 180 : m.get("examineTime").getAsLong();
    }

    private String passMark(Hist h) {
        if (h.kind.equals("real")) return LoginApi.str(data.getAsJsonObject("papers").getAsJsonObject(h.paperId), "passMark");
        JsonObject m = data.getAsJsonObject("mock").getAsJsonObject(h.courseId);
        return m == null || !h.kind.equals("mock") ? String.valueOf(fullMark(h.questions) * 6 / 10) : LoginApi.str(m, "passMark");
    }

    private JsonObject histJson(Hist h) {
        int[] g = grade(h);
        JsonObject o = new JsonObject();
        o.addProperty("id", h.id); o.addProperty("examStatus", h.finished ? "completed" : "doing");
        o.addProperty("score", g[0] + ".00"); o.addProperty("timeLeftSecond", h.timeLeft);
        o.addProperty("fullMark", (double) fullMark(h.questions)); o.addProperty("passMark", Double.parseDouble(passMark(h)));
        o.addProperty("accuracyRate", rate(g[1], leaves(h.questions).size()));
        double sum = 0; int n = 0, lower = 0, others = 0;
        for (User u : users.values()) for (Hist x : u.hists) {
            if (!x.finished || !x.kind.equals(h.kind) || !(x.kind.equals("mock") ? x.courseId.equals(h.courseId) : x.paperId.equals(h.paperId))) continue;
            int s = grade(x)[0];
            sum += s; n++;
            if (x != h) { others++; if (s < g[0]) lower++; }
        }
        o.addProperty("averageScore", n == 0 ? 0 : sum / n);
        o.addProperty("beatRate", rate(lower, others));
        return o;
    }

    private static JsonObject markJson(Mark m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id); o.addProperty("paperId", m.paperId); o.addProperty("questionId", m.questionId); o.addProperty("action", 0);
        return o;
    }

    /** ExamTabEntity list: per exam category, its subjects with a count. */
    private JsonArray tree(Map<String, Integer> counts) {
        Map<String, JsonObject> cats = new LinkedHashMap<>();
        for (JsonElement e : st.examCourses) {
            JsonObject c = e.getAsJsonObject();
            Integer n = counts.get(LoginApi.str(c, "id"));
            if (n == null) continue;
            String cat = LoginApi.str(c, "examCategoryId");
            JsonObject t = cats.computeIfAbsent(cat, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", k); o.addProperty("curriculumId", k); o.addProperty("name", categoryName(k)); o.addProperty("status", "1");
                o.addProperty("isChecked", false); o.add("courseList", new JsonArray());
                return o;
            });
            JsonObject o = new JsonObject();
            o.addProperty("id", LoginApi.str(c, "id")); o.addProperty("name", LoginApi.str(c, "name")); o.addProperty("isChecked", false);
            o.addProperty("curriculumId", cat); o.addProperty("markCount", n); o.addProperty("count", n);
            t.getAsJsonArray("courseList").add(o);
        }
        JsonArray out = new JsonArray();
        cats.values().forEach(out::add);
        return out;
    }

    // ---- chapter practice ----

    private Object chapterPaper(Request r, boolean redo) {
        User u = user(r);
        JsonObject[] node = node(r);
        String key = key(r);
        Node nd = u.nodes.computeIfAbsent(key, k -> new Node());
        if (redo) { nd.answers.clear(); nd.submitted = false; }
        u.lastNode = key;
        Hist h = new Hist();
        h.id = ""; h.answers.putAll(nd.answers); h.questions = top(nodeQuestions(node)); h.kind = "chapter"; h.paperId = key; h.courseId = "";
        h.name = LoginApi.str(node[1], node[1].has("knowledgeName") ? "knowledgeName" : "verseName"); h.updateTime = nd.time;
        return details(u, histPaper(h), h.questions, h, false);
    }

    private void answerNode(Request r, User u, String key, String qid, String answer) {
        Node nd = u.nodes.computeIfAbsent(key, k -> new Node());
        nd.answers.remove(qid);
        nd.answers.put(qid, answer);
        nd.time = now();
        u.lastNode = key;
        if (right(question(qid), answer) == 2) u.errors.add(qid);
        st.state(r.userId()).exerciseDays.add(LocalDate.now());
    }

    private static String key(Request r) { return r.body("knowledgeId").isEmpty() ? "v:" + r.body("verseId") : "k:" + r.body("knowledgeId"); }

    private JsonObject[] node(Request r) {
        for (String pid : data.getAsJsonObject("practices").keySet()) {
            JsonObject[] n = findNode(pid, r.body("verseId"), r.body("knowledgeId"));
            if (n != null) return n;
        }
        throw new Fail("章节不存在");
    }

    /** {verse, verse or knowledge point} of a practice, or null. */
    private JsonObject[] findNode(String practiceId, String verseId, String knowledgeId) {
        JsonObject p = data.getAsJsonObject("practices").getAsJsonObject(practiceId);
        if (p == null) return null;
        for (JsonElement se : p.getAsJsonArray("sections")) for (JsonElement ve : se.getAsJsonObject().getAsJsonArray("verses")) {
            JsonObject v = ve.getAsJsonObject();
            if (knowledgeId.isEmpty()) { if (LoginApi.str(v, "verseId").equals(verseId)) return new JsonObject[]{v, v}; continue; }
            for (JsonElement ke : v.getAsJsonArray("knowledges"))
                if (LoginApi.str(ke.getAsJsonObject(), "knowledgeId").equals(knowledgeId)) return new JsonObject[]{v, ke.getAsJsonObject()};
        }
        return null;
    }

    private String practiceOf(JsonObject verse) {
        for (String pid : data.getAsJsonObject("practices").keySet())
            if (findNode(pid, LoginApi.str(verse, "verseId"), "") != null) return pid;
        return "";
    }

    private JsonObject nextVerse(String practiceId, String verseId) {
        boolean found = false;
        for (JsonElement se : practice(practiceId).getAsJsonArray("sections")) for (JsonElement ve : se.getAsJsonObject().getAsJsonArray("verses")) {
            if (found) return ve.getAsJsonObject();
            found = LoginApi.str(ve.getAsJsonObject(), "verseId").equals(verseId);
        }
        return null;
    }

    private static List<String> nodeQuestions(JsonObject[] node) { return strings(node[1].getAsJsonArray("questions")); }

    /** {questions, answered, right, status (2 not started, 0 going, 1 handed in)} of a node, counted over its scored questions. */
    private int[] nodeCounts(User u, String key, List<String> top) {
        Node nd = u.nodes.get(key);
        List<String> ls = leaves(top);
        int done = 0, ok = 0;
        for (String q : ls) {
            int g = right(question(q), nd == null ? "" : nd.answers.getOrDefault(q, ""));
            if (g != 3) done++;
            if (g == 1) ok++;
        }
        int status = nd != null && nd.submitted ? 1 : nd == null || nd.answers.isEmpty() ? 2 : 0;
        return new int[]{ls.size(), done, ok, status};
    }

    // ---- lookups ----

    private JsonObject paper(String id) {
        JsonObject p = Store.find(st.papers, "id", id);
        if (p == null || !data.getAsJsonObject("papers").has(id)) throw new Fail("试卷不存在");
        return p;
    }

    private List<String> ids(JsonObject paper) { return strings(data.getAsJsonObject("papers").getAsJsonObject(LoginApi.str(paper, "id")).getAsJsonArray("questions")); }

    private JsonObject question(String id) {
        JsonObject q = questions.get(id);
        if (q == null) throw new Fail("题目不存在");
        return q;
    }

    private String courseOf(JsonObject q) {
        JsonObject p = parentOf.get(LoginApi.str(q, "id"));
        return LoginApi.str(p == null ? q : p, "courseId");
    }

    private JsonObject subject(String courseId) {
        JsonObject c = Store.find(st.examCourses, "id", courseId);
        if (c == null) throw new Fail("科目不存在");
        return c;
    }

    private JsonObject practice(String id) {
        JsonObject p = data.getAsJsonObject("practices").getAsJsonObject(id);
        if (p == null) throw new Fail("章节练习不存在");
        return p;
    }

    private String categoryName(String examCategoryId) {
        for (JsonElement top : st.categories) for (JsonElement c : top.getAsJsonObject().getAsJsonArray("children"))
            if (LoginApi.str(c.getAsJsonObject(), "examCategoryId").equals(examCategoryId)) return LoginApi.str(c.getAsJsonObject(), "name");
        return "";
    }

    /** A subject's top-level questions (the mock pool). */
    private List<String> pool(String courseId) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("questions")) if (LoginApi.str(e.getAsJsonObject(), "courseId").equals(courseId)) out.add(LoginApi.str(e.getAsJsonObject(), "id"));
        return out;
    }

    private static String dailyId(String courseId, LocalDate day) { return "d" + courseId + "_" + day; }

    /** The day's paper of a subject: up to dailySize single/multiple/judgement questions, rotated by the day. */
    private List<String> dailyQuestions(String courseId, LocalDate day) {
        List<String> choice = new ArrayList<>();
        for (String id : pool(courseId)) if (Set.of("single", "checkbox", "trueOrFalse").contains(LoginApi.str(question(id), "type"))) choice.add(id);
        List<String> out = new ArrayList<>();
        int size = Math.min(choice.size(), data.get("dailySize").getAsInt());
        for (int i = 0; i < size; i++) out.add(choice.get((day.getDayOfYear() + i) % choice.size()));
        return out;
    }

    /** Questions that are answered and scored: plain ones and the children of stems. */
    private List<String> leaves(List<String> top) {
        List<String> out = new ArrayList<>();
        for (String id : top) {
            JsonObject q = question(id);
            if (q.has("children")) { for (JsonElement c : q.getAsJsonArray("children")) out.add(LoginApi.str(c.getAsJsonObject(), "id")); }
            else if (PLAIN.contains(LoginApi.str(q, "type"))) out.add(id);
        }
        return out;
    }

    /** Leaf ids mapped back to top-level ids (a stem child to its stem), kept in order and once each. */
    private List<String> top(List<String> ids) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        for (String id : ids) { JsonObject p = parentOf.get(id); out.add(p == null ? id : LoginApi.str(p, "id")); }
        return new ArrayList<>(out);
    }

    private int fullMark(List<String> top) {
        int sum = 0;
        for (String q : leaves(top)) sum += question(q).get("score").getAsInt();
        return sum;
    }

    private void syncMarks(Request r, User u) {
        Set<String> m = st.state(r.userId()).markedQuestions;
        m.clear();
        for (Mark x : u.marks) m.add(x.questionId);
    }

    private static JsonArray days(Set<LocalDate> set, String month) {
        TreeSet<Integer> out = new TreeSet<>();
        for (LocalDate d : set) if (d.toString().startsWith(month.trim() + "-")) out.add(d.getDayOfMonth());
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return a;
    }

    private static LocalDate date(String s) {
        try { return LocalDate.parse(s.trim()); } catch (RuntimeException e) { throw new Fail("日期格式有误"); }
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static double rate(int part, int whole) { return whole == 0 ? 0 : Math.round(part * 1000.0 / whole) / 10.0; }

    private static long longOf(String s) { try { return (long) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; } }

    private static String now() { return LocalDateTime.now().format(HomeApi.TIME); }
}
