// Stand-in for the Aliyun player SDK's PrivateService (not served here). The real one takes the
// app's encrypted licence file; this build has no licence to check, so the bytes are ignored.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {
    public static void initService(Context context, byte[] encryptedData) {
    }
}
