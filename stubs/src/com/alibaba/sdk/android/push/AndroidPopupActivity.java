// Stand-in for Alibaba Cloud push's AndroidPopupActivity (com.aliyun.ams:alicloud-android-push,
// not served here). A vendor-channel notification opens the app's subclass; on create this base
// reads the notification from the intent (String extras "title", "summary" and "ext", the last a
// JSON object of string values) and hands it to onSysNoticeOpened. An intent without a "title"
// extra carries no notification and is left alone.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("title")) {
            return;
        }
        Map<String, String> extMap = new HashMap<>();
        String ext = intent.getStringExtra("ext");
        if (ext != null && !ext.isEmpty()) {
            try {
                JSONObject json = new JSONObject(ext);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    extMap.put(key, json.optString(key));
                }
            } catch (JSONException ignored) {
            }
        }
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        onSysNoticeOpened(title, summary == null ? "" : summary, extMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
