// Stand-in for Alibaba Cloud push's Meizu channel (not served here). No vendor channel exists
// in this build: registering is a no-op.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MeizuRegister {
    public static boolean register(Context context, String appId, String appKey) {
        return false;
    }
}
