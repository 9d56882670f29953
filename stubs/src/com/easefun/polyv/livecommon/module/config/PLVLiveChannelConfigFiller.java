// Stand-in for the Polyv live scenes SDK (net.polyv.android, not served here). The real filler
// stores the Polyv account for the live room; with no Polyv service in this build there is
// nothing to set up.
package com.easefun.polyv.livecommon.module.config;

public class PLVLiveChannelConfigFiller {
    public static void setupAccount(String userId, String appId, String appSecret) {
    }
}
