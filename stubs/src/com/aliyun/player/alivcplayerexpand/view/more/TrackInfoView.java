// Stand-in for the Aliyun player demo module's TrackInfoView (never published to a registry):
// lists the video's definitions as radio buttons, checks the current one and reports the one the
// user picks.
package com.aliyun.player.alivcplayerexpand.view.more;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aliyun.player.nativeclass.TrackInfo;

import java.util.ArrayList;
import java.util.List;

public class TrackInfoView extends LinearLayout {

    public interface OnDefinitionChangedListener {
        void onDefinitionChanged(TrackInfo trackInfo);
    }

    private final RadioGroup group;
    private final List<TrackInfo> trackInfos = new ArrayList<>();
    private OnDefinitionChangedListener onDefinitionChangedListener;

    public TrackInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        group = new RadioGroup(context);
        addView(group);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            if (checkedId >= 1 && checkedId <= trackInfos.size() && onDefinitionChangedListener != null) {
                onDefinitionChangedListener.onDefinitionChanged(trackInfos.get(checkedId - 1));
            }
        });
    }

    public void setTrackInfoLists(List<TrackInfo> list) {
        trackInfos.clear();
        group.removeAllViews();
        if (list == null) return;
        trackInfos.addAll(list);
        for (int i = 0; i < trackInfos.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(i + 1);
            button.setText(trackInfos.get(i).getVodDefinition());
            group.addView(button);
        }
    }

    public void setCurrentTrackInfo(TrackInfo trackInfo) {
        OnDefinitionChangedListener listener = onDefinitionChangedListener;
        onDefinitionChangedListener = null;
        int index = trackInfos.indexOf(trackInfo);
        if (index >= 0) group.check(index + 1);
        onDefinitionChangedListener = listener;
    }

    public void setOnDefinitionChangedListener(OnDefinitionChangedListener listener) {
        onDefinitionChangedListener = listener;
    }
}
