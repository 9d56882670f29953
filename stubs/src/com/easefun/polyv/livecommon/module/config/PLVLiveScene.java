// Stand-in for the Polyv live scenes SDK (net.polyv.android, not served here): which channel
// types the cloud-class scene can show (PPT and ALONE, as in the real SDK).
package com.easefun.polyv.livecommon.module.config;

import com.easefun.polyv.livescenes.config.PolyvLiveChannelType;

public enum PLVLiveScene {
    CLOUDCLASS, ECOMMERCE;

    public static boolean isCloudClassSceneSupportType(PolyvLiveChannelType type) {
        return type == PolyvLiveChannelType.PPT || type == PolyvLiveChannelType.ALONE;
    }
}
