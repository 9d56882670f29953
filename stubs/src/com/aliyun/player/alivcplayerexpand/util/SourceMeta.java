// Part of the stand-in for the Aliyun player SDK and its demo module (not served here).
// What the stand-in player and downloader know about a video: its duration and title. Aliyun's
// play auth is base64 of a JSON object whose "VideoMeta" holds "VideoId", "Title" and "Duration"
// (seconds); that is read here from the auth the app passes on (plain JSON is accepted too). A
// file saved by the stand-in download manager holds the same JSON, so local playback finds the
// same duration. When nothing is known the duration is DEFAULT_DURATION_MS. An auth whose
// "AuthInfo" (object or JSON text) has an "ExpireTime" (yyyy-MM-ddTHH:mm:ssZ) in the past is expired.
package com.aliyun.player.alivcplayerexpand.util;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SourceMeta {
    public static final long DEFAULT_DURATION_MS = 60_000L;

    public final String videoId;
    public final String title;
    /** Duration in milliseconds, DEFAULT_DURATION_MS when the source does not say. */
    public final long durationMs;
    public final boolean expired;

    private SourceMeta(String videoId, String title, long durationMs, boolean expired) {
        this.videoId = videoId;
        this.title = title;
        this.durationMs = durationMs;
        this.expired = expired;
    }

    public static SourceMeta fromPlayAuth(String vid, String playAuth) {
        JSONObject json = null;
        if (playAuth != null) {
            try {
                json = new JSONObject(new String(Base64.decode(playAuth, Base64.DEFAULT), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException | JSONException e) {
                try {
                    json = new JSONObject(playAuth);
                } catch (JSONException ignored) {
                }
            }
        }
        return from(json, vid, null);
    }

    /** Reads the meta the download manager wrote into a saved file; null if the file is missing. */
    public static SourceMeta fromFile(String path, String title) {
        File file = new File(path.startsWith("file://") ? path.substring(7) : path);
        if (!file.isFile()) {
            return null;
        }
        JSONObject json = null;
        byte[] buffer = new byte[(int) Math.min(file.length(), 65536)];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
            json = new JSONObject(new String(buffer, 0, read, StandardCharsets.UTF_8));
        } catch (IOException | JSONException ignored) {
        }
        return from(json, null, title);
    }

    private static SourceMeta from(JSONObject json, String vid, String title) {
        long duration = DEFAULT_DURATION_MS;
        boolean expired = false;
        if (json != null) {
            JSONObject authInfo = json.optJSONObject("AuthInfo");
            if (authInfo == null) {
                try {
                    authInfo = new JSONObject(json.optString("AuthInfo", ""));
                } catch (JSONException ignored) {
                }
            }
            String expireTime = authInfo == null ? "" : authInfo.optString("ExpireTime", "");
            if (!expireTime.isEmpty()) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    expired = format.parse(expireTime).before(new Date());
                } catch (ParseException ignored) {
                }
            }
            JSONObject meta = json.optJSONObject("VideoMeta");
            if (meta == null) meta = json.optJSONObject("videoMeta");
            if (meta != null) {
                double seconds = meta.optDouble("Duration", meta.optDouble("duration", 0));
                if (seconds > 0) duration = (long) (seconds * 1000);
                String metaTitle = meta.optString("Title", meta.optString("title", ""));
                if (title == null && !metaTitle.isEmpty()) title = metaTitle;
                String metaVid = meta.optString("VideoId", meta.optString("videoId", ""));
                if (vid == null && !metaVid.isEmpty()) vid = metaVid;
            }
        }
        return new SourceMeta(vid, title, duration, expired);
    }

    /** Writes this meta as the content of a saved video file. */
    public void writeTo(File file) throws IOException {
        JSONObject meta = new JSONObject();
        try {
            meta.put("VideoId", videoId == null ? "" : videoId);
            meta.put("Title", title == null ? "" : title);
            meta.put("Duration", durationMs / 1000.0);
            JSONObject root = new JSONObject();
            root.put("VideoMeta", meta);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
