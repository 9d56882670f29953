// Stand-in for Alibaba Cloud push (com.aliyun.ams:alicloud-android-push, not served here).
// No push channel exists in this build: register and the alias calls answer success at once,
// and the device id is generated once per process.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void addAlias(String alias, CommonCallback callback) {
        callback.onSuccess(alias);
    }

    public void removeAlias(String alias, CommonCallback callback) {
        callback.onSuccess(alias);
    }
}
