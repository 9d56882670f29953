// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common, not served by any registry here).
// Analytics are not collected in this build: every call is a no-op.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
