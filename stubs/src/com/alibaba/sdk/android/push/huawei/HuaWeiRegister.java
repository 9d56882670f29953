// Stand-in for Alibaba Cloud push's Huawei channel (not served here). No vendor channel exists
// in this build: registering is a no-op.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static boolean register(Application application) {
        return false;
    }
}
