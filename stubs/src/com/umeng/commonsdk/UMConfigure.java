// Stand-in for the Umeng common SDK (com.umeng.umsdk:common, not served by any registry here).
// Analytics are not collected in this build: init is a no-op.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
