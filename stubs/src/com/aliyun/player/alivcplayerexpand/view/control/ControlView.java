// Stand-in for the Aliyun player demo module's ControlView (never published to a registry): the
// control bar at the bottom of AliyunVodPlayerView with play/pause, position, a seek bar and the
// definition, "more" and full-screen buttons. The player view drives it and listens to it.
package com.aliyun.player.alivcplayerexpand.view.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.nativeclass.TrackInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ControlView extends LinearLayout {

    public enum PlayState { Playing, NotPlaying }

    public interface OnTrackInfoClickListener {
        void onBitrateClick(List<TrackInfo> bitrateTrackInfoList);

        void onDefinitionClick(List<TrackInfo> definitionTrackInfoList);

        void onAudioClick(List<TrackInfo> audioTrackInfoList);

        void onSubtitleClick(List<TrackInfo> subtitleTrackInfoList);
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public interface OnSeekListener {
        void onSeekStart(int position);

        void onSeekEnd(int position);
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnScreenModeClickListener {
        void onClick();
    }

    public PlayState mPlayState = PlayState.NotPlaying;

    private final Button playStateButton;
    private final TextView positionText;
    private final SeekBar seekBar;
    private int videoPosition;
    private int duration;
    private boolean seeking;
    private List<TrackInfo> trackInfos = new ArrayList<>();
    private OnPlayStateClickListener onPlayStateClickListener;
    private OnSeekListener onSeekListener;
    private OnShowMoreClickListener onShowMoreClickListener;
    private OnTrackInfoClickListener onTrackInfoClickListener;
    private OnScreenModeClickListener onScreenModeClickListener;

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);

        playStateButton = new Button(context);
        playStateButton.setText("播放");
        playStateButton.setOnClickListener(v -> {
            if (onPlayStateClickListener != null) onPlayStateClickListener.onPlayStateClick();
        });
        addView(playStateButton);

        positionText = new TextView(context);
        positionText.setTextColor(Color.WHITE);
        addView(positionText);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) updatePositionText(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
                if (onSeekListener != null) onSeekListener.onSeekStart(videoPosition);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                if (onSeekListener != null) onSeekListener.onSeekEnd(bar.getProgress());
            }
        });
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        Button definitionButton = new Button(context);
        definitionButton.setText("清晰度");
        definitionButton.setOnClickListener(v -> {
            if (onTrackInfoClickListener != null) onTrackInfoClickListener.onDefinitionClick(trackInfos);
        });
        addView(definitionButton);

        Button moreButton = new Button(context);
        moreButton.setText("更多");
        moreButton.setOnClickListener(v -> {
            if (onShowMoreClickListener != null) onShowMoreClickListener.showMore();
        });
        addView(moreButton);

        Button screenButton = new Button(context);
        screenButton.setText("全屏");
        screenButton.setOnClickListener(v -> {
            if (onScreenModeClickListener != null) onScreenModeClickListener.onClick();
        });
        addView(screenButton);
        updatePositionText(0);
    }

    /** Playback position in milliseconds as last reported by the player. */
    public int getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(int position) {
        videoPosition = position;
        if (!seeking) {
            seekBar.setProgress(position);
            updatePositionText(position);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
        seekBar.setMax(duration);
        updatePositionText(videoPosition);
    }

    public void setPlayState(PlayState playState) {
        mPlayState = playState;
        playStateButton.setText(playState == PlayState.Playing ? "暂停" : "播放");
    }

    public void setTrackInfos(List<TrackInfo> trackInfos) {
        this.trackInfos = trackInfos;
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener listener) {
        onPlayStateClickListener = listener;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        onSeekListener = listener;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        onShowMoreClickListener = listener;
    }

    public void setOnTrackInfoClickListener(OnTrackInfoClickListener listener) {
        onTrackInfoClickListener = listener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener listener) {
        onScreenModeClickListener = listener;
    }

    private void updatePositionText(int position) {
        positionText.setText(format(position) + "/" + format(duration));
    }

    private static String format(int ms) {
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
