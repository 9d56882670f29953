// Stand-in for Alibaba Cloud push's Oppo channel (not served here). No vendor channel exists
// in this build: registering is a no-op.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static boolean register(Context context, String appKey, String appSecret) {
        return false;
    }
}
