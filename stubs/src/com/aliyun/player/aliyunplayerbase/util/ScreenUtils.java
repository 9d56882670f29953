// Stand-in for the Aliyun player demo module's ScreenUtils (never published to a registry).
package com.aliyun.player.aliyunplayerbase.util;

import android.content.Context;

public class ScreenUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
