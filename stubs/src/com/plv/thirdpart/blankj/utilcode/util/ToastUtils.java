// Stand-in for the Polyv SDK's bundled copy of Blankj's ToastUtils (net.polyv.android, not served
// here): a short toast on the main thread, using the Application given to PLVLiveSDKConfig.init.
package com.plv.thirdpart.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(int resId) {
        if (Utils.getApp() != null) {
            showShort(Utils.getApp().getText(resId));
        }
    }

    public static void showShort(CharSequence text) {
        if (Utils.getApp() == null || text == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show());
    }
}
