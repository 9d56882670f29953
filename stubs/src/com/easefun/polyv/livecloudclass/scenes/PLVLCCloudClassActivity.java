// Stand-in for the Polyv cloud-class live room (net.polyv.android, not served here). There is no
// Polyv live service in this build: launchLive checks its arguments like the real one (an error
// result for a missing activity, channel id, channel type or viewer id) and opens this plain
// screen, which names the channel and the viewer and says that the live room is not available
// here. Needs a manifest entry.
package com.easefun.polyv.livecloudclass.scenes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.easefun.polyv.livescenes.config.PolyvLiveChannelType;

public class PLVLCCloudClassActivity extends Activity {
    public static final String EXTRA_CHANNEL_ID = "channelId";
    public static final String EXTRA_CHANNEL_TYPE = "channelType";
    public static final String EXTRA_VIEWER_ID = "viewerId";
    public static final String EXTRA_VIEWER_NAME = "viewerName";
    public static final String EXTRA_VIEWER_AVATAR = "viewerAvatar";

    public static PLVLaunchResult launchLive(Activity activity, String channelId, PolyvLiveChannelType channelType,
                                             String viewerId, String viewerName, String viewerAvatar) {
        if (activity == null) return PLVLaunchResult.error("activity 为空，启动云课堂直播页失败！");
        if (channelId == null || channelId.isEmpty()) return PLVLaunchResult.error("channelId 为空，启动云课堂直播页失败！");
        if (channelType == null) return PLVLaunchResult.error("channelType 为空，启动云课堂直播页失败！");
        if (viewerId == null || viewerId.isEmpty()) return PLVLaunchResult.error("viewerId 为空，启动云课堂直播页失败！");
        Intent intent = new Intent(activity, PLVLCCloudClassActivity.class)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_CHANNEL_TYPE, channelType.name())
                .putExtra(EXTRA_VIEWER_ID, viewerId)
                .putExtra(EXTRA_VIEWER_NAME, viewerName)
                .putExtra(EXTRA_VIEWER_AVATAR, viewerAvatar);
        activity.startActivity(intent);
        return PLVLaunchResult.success();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("直播间 " + getIntent().getStringExtra(EXTRA_CHANNEL_ID)
                + "\n观众 " + getIntent().getStringExtra(EXTRA_VIEWER_NAME)
                + "\n\n直播服务在此版本中不可用");
        setContentView(text);
    }
}
