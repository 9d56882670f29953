// Stand-in backend (stub server): lives from data/lives.json — the live calendar of a month and
// category, a live's detail, booking (a toggle per user, only before the start), whether a live room
// can be entered, the old live list, and replays (playback list with the user's last position, its
// comments and questions, saved watch records). Times in the data are minutes relative to now
// (startMinutes, minutes), so a live's status against the clock stays the same on any day.
// Also the play auth of the replay and small videos (getVideoPlayAuth).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;
import stubserver.StubServer.Fail;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LiveApi {
    private LiveApi() {}

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** What users did with lives in this run. */
    static final class State {
        final Map<Long, Set<String>> bookings = new HashMap<>();            // user -> booked scheduleIds
        final Map<Long, Map<String, JsonObject>> lastPlayback = new HashMap<>(); // user -> scheduleId -> {playbackId, lastWatchTime}
        final Map<Long, List<Integer>> replayRecords = new HashMap<>();     // user -> seconds of each saved replay watch record
    }

    static void register(StubServer s) throws java.io.IOException {
        Store st = s.store;
        JsonObject data = st.load("lives.json").getAsJsonObject();
        List<JsonObject> lives = list(data, "lives"), playbacks = list(data, "playbacks");
        State state = s.liveState;

        // body {date: "yyyy-MM", categoryId: a child category id or "null"} -> List<LiveItemEntity2>, by start time
        s.route("POST api/live/v3/hnLiveList/getLiveList", Access.OPTIONAL, r -> {
            String month = r.body("date").trim(), cat = r.body("categoryId").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : lives) {
                if (!cat.isEmpty() && !cat.equals("null") && !LoginApi.str(l, "categoryId").equals(cat)) continue;
                if (start(l).format(TIME).startsWith(month + "-")) out.add(item(l, state, r));
            }
            out.sort(Comparator.comparing(o -> LoginApi.str(o, "startTime")));
            return out;
        });

        // body {id: scheduleId} -> LiveItemEntity2
        s.route("POST api/live/v3/hnLiveList/getLiveDetail", Access.OPTIONAL, r -> item(live(lives, r.body("id")), state, r));

        // body {scheduleId}: books the live for the user, or cancels the booking -> subscriptionId ("" = cancelled)
        s.route("POST api/live/v3/hnLiveSubscription", Access.USER, r -> {
            JsonObject l = live(lives, r.body("scheduleId"));
            Set<String> mine = state.bookings.computeIfAbsent(r.userId(), k -> new LinkedHashSet<>());
            String id = LoginApi.str(l, "scheduleId");
            if (mine.remove(id)) return StubServer.ok("", "取消预约成功");
            if (l.get("liveStatus").getAsInt() != 0 || !start(l).isAfter(LocalDateTime.now())) throw new Fail("直播已开始，无法预约");
            mine.add(id);
            return StubServer.ok(subscriptionId(id, r.userId()), "预约成功");
        });

        // body {channelId}: status true only while that live is on
        s.route("POST api/live/v3/hnRoomLive/entrance/enable", Access.USER, r -> {
            for (JsonObject l : lives)
                if (LoginApi.str(l, "channelId").equals(r.body("channelId").trim()))
                    return on(l) ? StubServer.ok(null, "可以进入直播间") : new StubServer.Reply(StubServer.FAILED, false, "直播未开始，暂不能进入直播间", null);
            throw new Fail("直播间不存在");
        });

        // old live list: body {current, size, categoryId} -> HttpListResult<LiveItemEntity{id, name, channelId, coverUrl}>,
        // the category's lives that have not ended, by start time
        s.route("POST api/course/v3/index/getLiveList", Access.OPTIONAL, r -> {
            String cat = r.body("categoryId").trim();
            List<JsonObject> out = new ArrayList<>();
            lives.stream().sorted(Comparator.comparing(LiveApi::start)).forEach(l -> {
                if ((cat.isEmpty() || cat.equals("null") || LoginApi.str(l, "categoryId").equals(cat)) && end(l).isAfter(LocalDateTime.now()) && l.get("liveStatus").getAsInt() <= 1) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Long.parseLong(LoginApi.str(l, "scheduleId")));
                    for (String k : new String[]{"name", "channelId", "coverUrl"}) o.addProperty(k, LoginApi.str(l, k));
                    out.add(o);
                }
            });
            return r.page(out);
        });

        // body {scheduleId} -> LiveBackDetailsEntity {lastPlayback {playbackId, lastWatchTime} | null, playbackList}
        s.route("POST api/live/v3/polyv/vod/playbackList", Access.USER, r -> {
            String id = LoginApi.str(live(lives, r.body("scheduleId")), "scheduleId");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : playbacks) if (LoginApi.str(p, "scheduleId").equals(id)) items.add(p);
            Map<String, Object> out = new HashMap<>();
            out.put("lastPlayback", state.lastPlayback.getOrDefault(r.userId(), Map.of()).get(id));
            out.put("playbackList", items);
            return out;
        });

        // body {clientType, lastWatchItemId (or playbackId): the playback, lastWatchTime s, totalWatchTime s, startWatchTime s}
        s.route("POST api/live/v3/polyv/vod/savePlaybackHistory", Access.USER, r -> {
            JsonObject p = null;
            String pid = r.body().containsKey("lastWatchItemId") ? r.body("lastWatchItemId") : r.body("playbackId");
            for (JsonObject o : playbacks) if (LoginApi.str(o, "id").equals(pid)) p = o;
            if (p == null) throw new Fail("回放不存在");
            int last, total;
            try { last = Integer.parseInt(r.body("lastWatchTime")); total = Integer.parseInt(r.body("totalWatchTime")); }
            catch (NumberFormatException e) { throw new Fail("观看时长格式错误"); }
            if (total < 0 || last < 0 || last > p.get("seconds").getAsInt()) throw new Fail("观看时长无效");
            JsonObject lp = new JsonObject();
            lp.addProperty("playbackId", LoginApi.str(p, "id"));
            lp.addProperty("lastWatchTime", last);
            state.lastPlayback.computeIfAbsent(r.userId(), k -> new HashMap<>()).put(LoginApi.str(p, "scheduleId"), lp);
            state.replayRecords.computeIfAbsent(r.userId(), k -> new ArrayList<>()).add(total);
            return null;
        });

        // body {scheduleId} -> List<LiveDiscussItemEntity>
        for (String kind : new String[]{"comment", "question"}) {
            List<JsonObject> all = list(data, kind + "s");
            s.route("POST api/live/v3/polyv/vod/" + kind + "List", Access.USER, r -> {
                String id = LoginApi.str(live(lives, r.body("scheduleId")), "scheduleId");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : all) if (LoginApi.str(c, "scheduleId").equals(id)) out.add(c);
                return out;
            });
        }

        // body {videoId} -> AliAuthEntity {playAuth, videoMeta} for the replays and small videos (other videos: the
        // route's earlier handler); the play auth is base64 of {"VideoMeta": {VideoId, Title, Duration}} as Aliyun's is
        s.widen("POST api/admin/course/v3/aliVod/anonymous/getVideoPlayAuth", Access.OPTIONAL, earlier -> r -> {
            String vid = r.body("videoId").trim();
            JsonObject meta = null;
            for (JsonObject p : playbacks) if (LoginApi.str(p, "videoId").equals(vid)) meta = meta(vid, LoginApi.str(p, "title"), p.get("seconds").getAsInt());
            for (JsonElement e : st.smallVideos) {
                JsonObject v = e.getAsJsonObject();
                if (LoginApi.str(v, "videoId").equals(vid)) meta = meta(vid, LoginApi.str(v, "svideoName"), 60);
            }
            if (meta == null) return earlier.handle(r);
            JsonObject out = new JsonObject();
            out.addProperty("requestId", st.newToken());
            out.addProperty("playAuth", Base64.getEncoder().encodeToString(("{\"VideoMeta\":" + meta + "}").getBytes(StandardCharsets.UTF_8)));
            JsonObject vm = new JsonObject();
            vm.addProperty("videoId", vid);
            vm.addProperty("title", meta.get("Title").getAsString());
            vm.addProperty("duration", meta.get("Duration").getAsDouble());
            vm.addProperty("status", "Normal");
            out.add("videoMeta", vm);
            return out;
        });
    }

    private static JsonObject meta(String vid, String title, int seconds) {
        JsonObject m = new JsonObject();
        m.addProperty("VideoId", vid);
        m.addProperty("Title", title);
        m.addProperty("Duration", seconds);
        return m;
    }

    static String subscriptionId(String scheduleId, long userId) { return "S" + scheduleId + "-" + userId; }

    private static List<JsonObject> list(JsonObject data, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject live(List<JsonObject> lives, String scheduleId) {
        for (JsonObject l : lives) if (LoginApi.str(l, "scheduleId").equals(scheduleId.trim())) return l;
        throw new Fail("直播不存在");
    }

    static LocalDateTime start(JsonObject l) {
        return LocalDateTime.now().withSecond(0).withNano(0).plusMinutes(l.get("startMinutes").getAsLong());
    }

    static LocalDateTime end(JsonObject l) { return start(l).plusMinutes(l.get("minutes").getAsLong()); }

    private static boolean on(JsonObject l) { return l.get("liveStatus").getAsInt() == 1; }

    /** A LiveItemEntity2: the record with its times and the caller's subscriptionId. */
    private static JsonObject item(JsonObject l, State state, Request r) {
        JsonObject o = l.deepCopy();
        o.remove("startMinutes");
        o.remove("minutes");
        o.addProperty("startTime", start(l).format(TIME));
        o.addProperty("endTime", end(l).format(TIME));
        o.addProperty("roomId", LoginApi.str(l, "channelId"));
        o.addProperty("url", "");
        String id = LoginApi.str(l, "scheduleId");
        boolean booked = r.user() != null && state.bookings.getOrDefault(r.userId(), Set.of()).contains(id);
        o.addProperty("subscriptionId", booked ? subscriptionId(id, r.userId()) : "");
        return o;
    }
}
