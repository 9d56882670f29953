// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not served here). Carrier
// one-key sign-in is not rebuilt in this build: prefetching the number and one-pass login both
// answer an error ("not available") through the listener, on the main thread.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    public static final String NOT_AVAILABLE = "一键登录在此版本中不可用";

    private static QuickLogin instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifyUiConfig unifyUiConfig;

    private QuickLogin() {
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        unifyUiConfig = config;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        handler.post(() -> listener.onGetMobileNumberError("", NOT_AVAILABLE));
    }

    public void onePass(QuickLoginTokenListener listener) {
        handler.post(() -> listener.onGetTokenError("", NOT_AVAILABLE));
    }

    public void quitActivity() {
    }
}
