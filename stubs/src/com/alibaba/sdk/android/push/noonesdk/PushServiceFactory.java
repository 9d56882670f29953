// Stand-in for Alibaba Cloud push (com.aliyun.ams:alicloud-android-push, not served here):
// hands out the one in-memory CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
