// Stand-in for Alibaba Cloud push's Vivo channel (not served here). No vendor channel exists
// in this build: registering is a no-op.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static boolean register(Context context) {
        return false;
    }
}
