// Stand-in for the Polyv SDK's bundled copy of Blankj's Utils (net.polyv.android, not served
// here): holds the Application that PLVLiveSDKConfig.init hands over, for ToastUtils.
package com.plv.thirdpart.blankj.utilcode.util;

import android.app.Application;

public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
