// Stand-in for Alibaba Cloud push (com.aliyun.ams:alicloud-android-push, not served here).
// No push channel exists in this build: register and the alias calls answer success at once,
// aliases are kept in memory, and the device id is generated once per process.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class CloudPushService {
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> aliases = new LinkedHashSet<>();

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void addAlias(String alias, CommonCallback callback) {
        synchronized (aliases) {
            aliases.add(alias);
        }
        callback.onSuccess(alias);
    }

    public void removeAlias(String alias, CommonCallback callback) {
        synchronized (aliases) {
            aliases.remove(alias);
        }
        callback.onSuccess(alias);
    }

    /** The aliases now bound to this device. */
    public Set<String> getAliases() {
        synchronized (aliases) {
            return new LinkedHashSet<>(aliases);
        }
    }
}
