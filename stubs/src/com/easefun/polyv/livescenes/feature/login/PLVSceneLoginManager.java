// Stand-in for the Polyv live scenes SDK's PLVSceneLoginManager (net.polyv.android, not served
// here). There is no Polyv account service in this build: loginLive checks that every argument
// is given (else onLoginFailed) and then answers success with the cloud-class channel type PPT,
// so the app goes on to launch the live room (see PLVLCCloudClassActivity). The answer comes on
// the main thread after the call returns, as the real one does.
package com.easefun.polyv.livescenes.feature.login;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyv.livescenes.config.PolyvLiveChannelType;

public class PLVSceneLoginManager implements IPLVSceneLoginManager {

    public void loginLive(String appId, String appSecret, String userId, String channelId,
                          OnLoginListener<PolyvLiveLoginResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isEmpty(appId) || isEmpty(appSecret) || isEmpty(userId) || isEmpty(channelId)) {
                String msg = "频道号、appId、appSecret、userId不能为空";
                listener.onLoginFailed(msg, new IllegalArgumentException(msg));
            } else {
                listener.onLoginSuccess(new PolyvLiveLoginResult(PolyvLiveChannelType.PPT));
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
