// Stand-in backend (stub server): the catalogue read from the JSON data files ("{base}" in a file
// becomes the server's base URL) and the
// state users build up during the run: sessions (tokens), pending SMS codes, per-user activity
// (owned courses, watch records, exam runs, read notices and pushes, collections).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    record Session(long userId, String appToken) {}
    record SmsCode(String code, long expiresAt) {}

    /** What one user has done during the run. */
    static final class UserState {
        String lastPickId;                                         // chosen course category (child id)
        final Set<String> collectedCourses = new LinkedHashSet<>();
        final Set<String> markedQuestions = new LinkedHashSet<>();
        final Set<String> collectedVideos = new LinkedHashSet<>(); // small videos
        final Set<String> footprints = new LinkedHashSet<>();      // course series viewed
        final Set<LocalDate> learningDays = new HashSet<>();       // days with watch time recorded
        final Set<LocalDate> exerciseDays = new HashSet<>();       // days with questions answered
        final Set<LocalDate> dailyPractiseDays = new HashSet<>();  // days with the daily paper done
        String lastLoginTime;
        final Set<String> ownedCourses = new LinkedHashSet<>();    // course ids bought (paid order) or granted by a test
        final List<JsonObject> watchRecords = new ArrayList<>();   // VideoPlayRecord fields as sent (seriesId, watchTime s, dataDate …)
        final List<ExamRun> examRuns = new ArrayList<>();          // papers started / handed in
        final Set<String> readInforms = new LinkedHashSet<>();     // notice ids read
        final Set<String> readAcPushes = new LinkedHashSet<>();    // hot-exam pushes opened (their popup stops)
        int appStartUps;
    }

    /** One attempt at a paper: real (past paper) or mock; answered/right count its questions. */
    static final class ExamRun {
        final String paperId; final boolean real;
        boolean finished;
        int answered, right;
        ExamRun(String paperId, boolean real) { this.paperId = paperId; this.real = real; }
    }

    static final long SMS_VALID_MS = 5 * 60 * 1000;

    private final Path dir;
    private final String baseUrl;
    final SecureRandom random = new SecureRandom();
    final JsonArray users;          // users.json: UserBean fields plus "password"
    final JsonArray categories;     // categories.json: top categories, each with "children"
    final JsonObject channels;      // channels.json: per app channel (header "channel") its config
    final JsonArray courses;        // courses.json: course series (CourseItemEntity fields, prices in fen) with categoryId, combo "children"
    final JsonObject courseDetails; // coursedetails.json: what the course pages add per course (sections and lessons, teachers, handouts)
    final JsonArray banners;        // banners.json: BannerEntity list of the home page
    final JsonObject news;          // news.json: {categories: NewsCategoryEntity, news: NewsEntity with categoryId, hot}
    final JsonArray hotExams;       // hotexams.json: HotExamItemEntity (closePush 1 = popup wanted until the user opens it)
    final JsonArray faces;          // faces.json: FaceNoticeEntity with the "userIds" it is meant for
    final JsonArray informs;        // informs.json: notices (InformEntity without isRead) sent to every user
    final JsonArray smallVideos;    // smallvideos.json: SmallVideoEntity with classifyId = a category's videoCategoryId
    final JsonArray examCourses;    // examcourses.json: exam subjects {id, examCategoryId, name, seriesIds (courses that relate a user), practiceId}
    final JsonArray papers;         // papers.json: papers {id, courseId (exam subject), type real|mock, year, name}
    final List<JsonObject> orders = new ArrayList<>(); // orders (hnOrder): id, orderNum, userId, seriesId, typeId, actualMoney, orderStatus 0 unpaid / 1 paid
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<Long, UserState> states = new HashMap<>();

    Store(Path dir, String baseUrl) throws IOException {
        this.dir = dir; this.baseUrl = baseUrl;
        users = load("users.json").getAsJsonArray();
        categories = load("categories.json").getAsJsonArray();
        channels = load("channels.json").getAsJsonObject();
        courses = load("courses.json").getAsJsonArray();
        courseDetails = load("coursedetails.json").getAsJsonObject();
        banners = load("banners.json").getAsJsonArray();
        news = load("news.json").getAsJsonObject();
        hotExams = load("hotexams.json").getAsJsonArray();
        faces = load("faces.json").getAsJsonArray();
        informs = load("informs.json").getAsJsonArray();
        smallVideos = load("smallvideos.json").getAsJsonArray();
        examCourses = load("examcourses.json").getAsJsonArray();
        papers = load("papers.json").getAsJsonArray();
    }

    /** Reads a data file from the folder. */
    JsonElement load(String name) throws IOException {
        return JsonParser.parseString(new String(bytes(name), StandardCharsets.UTF_8).replace("{base}", baseUrl));
    }

    byte[] bytes(String name) throws IOException {
        Path p = dir.resolve(name).normalize();
        if (p.startsWith(dir.normalize()) && Files.isRegularFile(p)) return Files.readAllBytes(p);
        throw new IOException("no data file " + name + " in " + dir.toAbsolutePath());
    }

    JsonObject user(long id) {
        for (JsonElement u : users) if (u.getAsJsonObject().get("id").getAsLong() == id) return u.getAsJsonObject();
        return null;
    }

    JsonObject userBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement u : users) {
            JsonElement v = u.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) return u.getAsJsonObject();
        }
        return null;
    }

    /** The record in this array whose field equals value (compared as text), or null. */
    static JsonObject find(JsonArray list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The states of everyone who used the server in this run (for counts over all users). */
    Iterable<UserState> states() { return states.values(); }

    UserState state(long userId) { return states.computeIfAbsent(userId, k -> new UserState()); }

    String smsCode(String mobile) {
        SmsCode c = smsCodes.get(mobile);
        return c == null || c.expiresAt < System.currentTimeMillis() ? null : c.code;
    }

    String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }
}
