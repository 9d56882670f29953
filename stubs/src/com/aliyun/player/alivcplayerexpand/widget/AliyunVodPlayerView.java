// Stand-in for the Aliyun player demo module's AliyunVodPlayerView (never published to a
// registry; this copy follows the app's customised one with the ...2 listeners, mSeekToPosition,
// mWaterMark and the user marquee). No video is decoded: for the source the app sets (setAuthInfo
// with a VidAuth, setLocalSource with a file) the view prepares, takes the duration from the
// source (the VideoMeta in the play auth, or the meta in a file saved by the stand-in download
// manager; see SourceMeta), starts when auto-play is on and reports the first frame; the position
// then advances with playback speed on the main looper (Robolectric's clock drives it) until
// completion (or loops). Seeks, the play/pause button, the seek bar, horizontal drags (seek),
// vertical drags (left half brightness, right half volume), the "more" and definition buttons and
// errors (shown in the TipsView with a retry button; an expired play auth also goes to the
// time-expired listener) are reported to the app's listeners.
package com.aliyun.player.alivcplayerexpand.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.SourceMeta;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AliyunVodPlayerView extends RelativeLayout {

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }

    public interface OnScreenHorizontalDistanceListener {
        void onHorizontalDistance(long startPosition, int targetPosition);
    }

    public interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnSeekStartListener {
        void onSeekStart(int position);
    }

    public interface OnSeekEndListener {
        void onSeekEnd(int position);
    }

    /** Player states, as IPlayer numbers them; passed to OnPlayStateBtnClickListener. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_COMPLETION = 6;
    public static final int STATE_ERROR = 7;

    /** Time from setting a source to "prepared", and between position updates. */
    public static final long PREPARE_DELAY_MS = 100L;
    public static final long TICK_MS = 500L;

    public ControlView mControlView;
    public TipsView mTipsView;
    public ImageView mWaterMark;
    public int mSeekToPosition;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView marqueeView;
    private final View surfaceView;

    private VidAuth vidAuth;
    private UrlSource localSource;
    private boolean autoPlay;
    private int playerState = STATE_IDLE;
    private boolean firstFrameShown;
    private boolean playingBeforeStop;
    private long durationMs;
    private long positionMs;
    private long lastTickUptime;
    private SpeedValue currentSpeed = SpeedValue.One;
    private float currentVolume = 1f;
    private int screenBrightness = 50;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private boolean loop;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private List<TrackInfo> trackInfos = new ArrayList<>();
    private TrackInfo currentTrack;

    private OnShowMoreClickListener onShowMoreClickListener;
    private OnTimeExpiredErrorListener onTimeExpiredErrorListener;
    private OnScreenBrightnessListener onScreenBrightnessListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;
    private OnScreenHorizontalDistanceListener onScreenHorizontalDistanceListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnFirstFrameStartListener onFirstFrameStartListener2;
    private OnCompletionListener onCompletionListener;
    private OnCompletionListener onCompletionListener2;
    private OnSeekStartListener onSeekStartListener;
    private OnSeekEndListener onSeekEndListener;
    private ControlView.OnTrackInfoClickListener onTrackInfoClickListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playerState != STATE_STARTED) return;
            advance();
            if (positionMs >= durationMs) {
                if (loop) {
                    positionMs = 0;
                    mControlView.setVideoPosition(0);
                } else {
                    complete();
                    return;
                }
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        surfaceView = new View(context);
        surfaceView.setOnTouchListener(new GestureHandler());
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mWaterMark = new ImageView(context);
        LayoutParams waterMarkParams = new LayoutParams(dp(60), dp(30));
        waterMarkParams.addRule(ALIGN_PARENT_TOP);
        waterMarkParams.addRule(ALIGN_PARENT_RIGHT);
        waterMarkParams.setMargins(0, dp(8), dp(8), 0);
        addView(mWaterMark, waterMarkParams);

        marqueeView = new TextView(context);
        marqueeView.setTextColor(0x80FFFFFF);
        marqueeView.setVisibility(GONE);
        LayoutParams marqueeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        marqueeParams.addRule(ALIGN_PARENT_TOP);
        marqueeParams.setMargins(dp(16), dp(40), 0, 0);
        addView(marqueeView, marqueeParams);

        mControlView = new ControlView(context);
        LayoutParams controlParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        controlParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mControlView, controlParams);
        mControlView.setOnPlayStateClickListener(this::switchPlayerState);
        mControlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onSeekStart(int position) {
                if (onSeekStartListener != null) onSeekStartListener.onSeekStart(position);
            }

            @Override
            public void onSeekEnd(int position) {
                seekTo(position);
            }
        });
        mControlView.setOnShowMoreClickListener(() -> {
            if (onShowMoreClickListener != null) onShowMoreClickListener.showMore();
        });
        mControlView.setOnTrackInfoClickListener(new ControlView.OnTrackInfoClickListener() {
            @Override
            public void onBitrateClick(List<TrackInfo> list) {
                if (onTrackInfoClickListener != null) onTrackInfoClickListener.onBitrateClick(list);
            }

            @Override
            public void onDefinitionClick(List<TrackInfo> list) {
                if (onTrackInfoClickListener != null) onTrackInfoClickListener.onDefinitionClick(list);
            }

            @Override
            public void onAudioClick(List<TrackInfo> list) {
                if (onTrackInfoClickListener != null) onTrackInfoClickListener.onAudioClick(list);
            }

            @Override
            public void onSubtitleClick(List<TrackInfo> list) {
                if (onTrackInfoClickListener != null) onTrackInfoClickListener.onSubtitleClick(list);
            }
        });
        mControlView.setOnScreenModeClickListener(() -> changeScreenMode(
                screenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small, false));

        mTipsView = new TipsView(context);
        addView(mTipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /* ---------------- sources ---------------- */

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAuthInfo(VidAuth vidAuth) {
        reset();
        this.vidAuth = vidAuth;
        this.localSource = null;
        prepare();
    }

    public void updateAuthInfo(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
    }

    public VidAuth getAliyunPlayAuth() {
        return vidAuth;
    }

    public void setLocalSource(UrlSource urlSource) {
        reset();
        this.localSource = urlSource;
        this.vidAuth = null;
        prepare();
    }

    /** Prepares the current source again, keeping the position. */
    public void reTry() {
        long position = positionMs;
        stopTicking();
        playerState = STATE_IDLE;
        firstFrameShown = false;
        mSeekToPosition = (int) position;
        prepare();
    }

    private void reset() {
        stopTicking();
        handler.removeCallbacksAndMessages(null);
        playerState = STATE_IDLE;
        firstFrameShown = false;
        positionMs = 0;
        durationMs = 0;
        mSeekToPosition = 0;
        mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        mControlView.setVideoPosition(0);
    }

    private void prepare() {
        final VidAuth auth = vidAuth;
        final UrlSource local = localSource;
        handler.postDelayed(() -> {
            SourceMeta meta;
            if (auth != null) {
                if (isEmpty(auth.getVid()) || isEmpty(auth.getPlayAuth())) {
                    error(4001, "鉴权信息无效，无法播放");
                    return;
                }
                meta = SourceMeta.fromPlayAuth(auth.getVid(), auth.getPlayAuth());
                if (meta.expired) {
                    error(4004, "播放凭证已过期");
                    if (onTimeExpiredErrorListener != null) onTimeExpiredErrorListener.onTimeExpiredError();
                    return;
                }
            } else if (local != null && !isEmpty(local.getUri())) {
                String uri = local.getUri();
                if (uri.startsWith("http://") || uri.startsWith("https://")) {
                    meta = SourceMeta.fromPlayAuth(null, null);
                } else {
                    meta = SourceMeta.fromFile(uri, local.getTitle());
                    if (meta == null) {
                        error(4002, "本地文件不存在，无法播放");
                        return;
                    }
                }
            } else {
                error(4003, "播放源为空");
                return;
            }
            durationMs = meta.durationMs;
            positionMs = Math.min(Math.max(0, mSeekToPosition), durationMs);
            // The stub always offers this one fixed VOD track labelled "OD"; the real view lists
            // the tracks the player reports for the prepared media.
            trackInfos = new ArrayList<>(Collections.singletonList(new TrackInfo(0, TrackInfo.Type.TYPE_VOD, "OD")));
            currentTrack = trackInfos.get(0);
            mControlView.setTrackInfos(trackInfos);
            mControlView.setDuration((int) durationMs);
            mControlView.setVideoPosition((int) positionMs);
            playerState = STATE_PREPARED;
            if (autoPlay) {
                start();
            }
        }, PREPARE_DELAY_MS);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private void error(int code, String message) {
        stopTicking();
        playerState = STATE_ERROR;
        mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        mTipsView.hideAll();
        mTipsView.showErrorTipView(code, "播放失败", message);
    }

    /* ---------------- playback ---------------- */

    public void start() {
        if (playerState != STATE_PREPARED && playerState != STATE_PAUSED
                && playerState != STATE_STOPPED && playerState != STATE_COMPLETION) {
            return;
        }
        if (playerState == STATE_COMPLETION) {
            positionMs = 0;
        }
        playerState = STATE_STARTED;
        mControlView.setPlayState(ControlView.PlayState.Playing);
        lastTickUptime = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
        if (!firstFrameShown) {
            firstFrameShown = true;
            mTipsView.hideAll();
            if (onFirstFrameStartListener != null) onFirstFrameStartListener.onFirstFrameStart();
            if (onFirstFrameStartListener2 != null) onFirstFrameStartListener2.onFirstFrameStart();
        }
    }

    public void pause() {
        if (playerState != STATE_STARTED) return;
        advance();
        stopTicking();
        playerState = STATE_PAUSED;
        mControlView.setPlayState(ControlView.PlayState.NotPlaying);
    }

    public boolean isPlaying() {
        return playerState == STATE_STARTED;
    }

    public void seekTo(int position) {
        if (playerState == STATE_STARTED) advance();
        long target = durationMs > 0 ? Math.min(Math.max(0, position), durationMs) : Math.max(0, position);
        mSeekToPosition = (int) target;
        positionMs = target;
        lastTickUptime = SystemClock.uptimeMillis();
        mControlView.setVideoPosition((int) target);
        if (playerState == STATE_COMPLETION && target < durationMs) {
            playerState = STATE_PAUSED;
        }
        handler.post(() -> {
            if (onSeekEndListener != null) onSeekEndListener.onSeekEnd((int) target);
        });
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (playerState == STATE_STARTED) {
            positionMs = Math.min(durationMs, positionMs + (long) ((now - lastTickUptime) * currentSpeed.getRate()));
        }
        lastTickUptime = now;
        mControlView.setVideoPosition((int) positionMs);
    }

    private void complete() {
        stopTicking();
        positionMs = durationMs;
        mControlView.setVideoPosition((int) positionMs);
        playerState = STATE_COMPLETION;
        mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        if (onCompletionListener != null) onCompletionListener.onCompletion();
        if (onCompletionListener2 != null) onCompletionListener2.onCompletion();
    }

    private void stopTicking() {
        handler.removeCallbacks(tick);
    }

    private void switchPlayerState() {
        if (playerState == STATE_STARTED) {
            pause();
        } else {
            start();
        }
        if (onPlayStateBtnClickListener != null) onPlayStateBtnClickListener.onPlayBtnClick(playerState);
    }

    /* ---------------- lifecycle ---------------- */

    public void onResume() {
        if (playingBeforeStop) {
            playingBeforeStop = false;
            start();
        }
    }

    public void onStop() {
        playingBeforeStop = isPlaying();
        pause();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        playerState = STATE_IDLE;
        vidAuth = null;
        localSource = null;
    }

    /* ---------------- settings ---------------- */

    public SpeedValue getCurrentSpeed() {
        return currentSpeed;
    }

    public void changeSpeed(SpeedValue speedValue) {
        advance();
        currentSpeed = speedValue;
    }

    /** Volume 0 to 1. */
    public float getCurrentVolume() {
        return currentVolume;
    }

    /**
     * Only stores the clamped level, which the vertical drag reads back; no audio changes here,
     * whereas the real view passes the volume on to its underlying player.
     */
    public void setCurrentVolume(float volume) {
        currentVolume = Math.min(1f, Math.max(0f, volume));
    }

    /** Brightness 0 to 100. */
    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int brightness) {
        screenBrightness = brightness;
    }

    public IPlayer.ScaleMode getScaleMode() {
        return scaleMode;
    }

    /**
     * The mode is only stored for getScaleMode; nothing is rendered differently, whereas the real
     * view applies the scale mode to its player.
     */
    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public TrackInfo currentTrack(TrackInfo.Type type) {
        return currentTrack != null && currentTrack.getType() == type ? currentTrack : null;
    }

    /**
     * Only switches which TrackInfo currentTrack reports; the stream does not change and playback
     * goes on untouched, whereas the real view asks its player to select the track's stream.
     */
    public void selectTrack(TrackInfo trackInfo) {
        if (trackInfos.contains(trackInfo)) currentTrack = trackInfo;
    }

    public void setUserMarquee(String text) {
        marqueeView.setText(text);
        marqueeView.setVisibility(isEmpty(text) ? GONE : VISIBLE);
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    /**
     * Only the requested orientation of the hosting Activity changes here; the real view also
     * resizes itself and switches its controls between small and full-screen layouts.
     */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        screenMode = mode;
        Activity activity = findActivity();
        if (activity != null) {
            activity.setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? (isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /* ---------------- listeners ---------------- */

    public void setOnTipClickListener(TipsView.OnTipClickListener listener) {
        mTipsView.setOnTipClickListener(listener);
    }

    public void setOnTrackInfoClickListener(ControlView.OnTrackInfoClickListener listener) {
        onTrackInfoClickListener = listener;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        onShowMoreClickListener = listener;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        onTimeExpiredErrorListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        onScreenBrightnessListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        onPlayStateBtnClickListener = listener;
    }

    public void setOnScreenHorizontalDistanceListener(OnScreenHorizontalDistanceListener listener) {
        onScreenHorizontalDistanceListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnFirstFrameStartListener2(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener2 = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnCompletionListener2(OnCompletionListener listener) {
        onCompletionListener2 = listener;
    }

    public void setOnSeekStartListener(OnSeekStartListener listener) {
        onSeekStartListener = listener;
    }

    public void setOnSeekEndListener(OnSeekEndListener listener) {
        onSeekEndListener = listener;
    }

    /* ---------------- gestures on the video surface ---------------- */

    private class GestureHandler implements OnTouchListener {
        private static final int NONE = 0, SEEK = 1, BRIGHTNESS = 2, VOLUME = 3;
        private float downX, downY;
        private int mode;
        private long startPosition;
        private int startBrightness;
        private float startVolume;
        private int target;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int width = Math.max(1, v.getWidth());
            int height = Math.max(1, v.getHeight());
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    mode = NONE;
                    if (playerState == STATE_STARTED) advance();
                    startPosition = positionMs;
                    startBrightness = screenBrightness;
                    startVolume = currentVolume;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (mode == NONE && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                        if (Math.abs(dx) > Math.abs(dy)) {
                            mode = durationMs > 0 ? SEEK : NONE;
                        } else {
                            mode = downX < width / 2f ? BRIGHTNESS : VOLUME;
                        }
                    }
                    if (mode == SEEK) {
                        target = (int) Math.min(durationMs, Math.max(0, startPosition + (long) (dx / width * durationMs)));
                        mControlView.setVideoPosition(target);
                    } else if (mode == BRIGHTNESS) {
                        int brightness = Math.min(100, Math.max(0, startBrightness - (int) (dy / height * 100)));
                        if (onScreenBrightnessListener != null) {
                            onScreenBrightnessListener.onScreenBrightness(brightness);
                        } else {
                            setScreenBrightness(brightness);
                        }
                    } else if (mode == VOLUME) {
                        setCurrentVolume(startVolume - dy / height);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (mode == SEEK) {
                        if (onScreenHorizontalDistanceListener != null) {
                            onScreenHorizontalDistanceListener.onHorizontalDistance(startPosition, target);
                        }
                        seekTo(target);
                    }
                    mode = NONE;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    mode = NONE;
                    return true;
                default:
                    return false;
            }
        }
    }
}
