// Stand-in for the Polyv live scenes SDK's PLVLiveSDKConfig (net.polyv.android, not served here).
// There is no Polyv service in this build; init keeps the Application for the SDK's toasts.
package com.easefun.polyv.livecommon.module.config;

import android.app.Application;

import com.plv.thirdpart.blankj.utilcode.util.Utils;

public class PLVLiveSDKConfig {

    public static class Parameter {
        private final Application application;
        private boolean openDebugLog;
        private boolean enableHttpDns;

        public Parameter(Application application) {
            this.application = application;
        }

        public Parameter isOpenDebugLog(boolean openDebugLog) {
            this.openDebugLog = openDebugLog;
            return this;
        }

        public Parameter isEnableHttpDns(boolean enableHttpDns) {
            this.enableHttpDns = enableHttpDns;
            return this;
        }
    }

    public static void init(Parameter parameter) {
        Utils.init(parameter.application);
    }
}
