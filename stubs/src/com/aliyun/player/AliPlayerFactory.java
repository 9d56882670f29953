// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not served here).
// The app creates one player at start-up only to load the SDK; playback itself is done by the
// AliyunVodPlayerView stand-in, so the player made here has nothing to do.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static IPlayer createAliPlayer(Context context) {
        return new IPlayer() {
        };
    }
}
