// Stand-in for the Aliyun player demo module's ShowMoreView (never published to a registry): the
// "more" panel of the player with speed, scale mode and loop choices (radio buttons with the app's
// ids R.id.rb_speed_*, rb_scale_*, rb_loop_open, see res/values/stubs.xml), brightness and volume
// seek bars (0 to 100) and the screen-cast and barrage buttons. It opens checked at the values
// given in AliyunShowMoreValue and reports each change to the listener set for it.
package com.aliyun.player.alivcplayerexpand.view.more;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.weltario.school.R;

public class ShowMoreView extends LinearLayout {

    public interface OnScreenCastButtonClickListener {
        void onScreenCastClick();
    }

    public interface OnBarrageButtonClickListener {
        void onBarrageClick();
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public interface OnScaleModeCheckedChangedListener {
        void onScaleModeChanged(RadioGroup group, int checkedId);
    }

    public interface OnLoopCheckedChangedListener {
        void onLoopChanged(RadioGroup group, int checkedId);
    }

    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    private final RadioGroup speedGroup;
    private final RadioGroup scaleGroup;
    private final RadioGroup loopGroup;
    private final SeekBar lightSeekBar;
    private final SeekBar voiceSeekBar;
    private OnScreenCastButtonClickListener onScreenCastButtonClickListener;
    private OnBarrageButtonClickListener onBarrageButtonClickListener;
    private OnLightSeekChangeListener onLightSeekChangeListener;
    private OnVoiceSeekChangeListener onVoiceSeekChangeListener;

    public ShowMoreView(Context context, AliyunShowMoreValue moreValue) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        LinearLayout buttons = new LinearLayout(context);
        Button screenCast = new Button(context);
        screenCast.setText("投屏");
        screenCast.setOnClickListener(v -> {
            if (onScreenCastButtonClickListener != null) onScreenCastButtonClickListener.onScreenCastClick();
        });
        buttons.addView(screenCast);
        Button barrage = new Button(context);
        barrage.setText("弹幕");
        barrage.setOnClickListener(v -> {
            if (onBarrageButtonClickListener != null) onBarrageButtonClickListener.onBarrageClick();
        });
        buttons.addView(barrage);
        addView(buttons);

        speedGroup = group("倍速",
                R.id.rb_speed_slow, "0.5X", R.id.rb_speed_normal, "正常", R.id.rb_speed_one25, "1.25X",
                R.id.rb_speed_onehalf, "1.5X", R.id.rb_speed_one75, "1.75X", R.id.rb_speed_twice, "2X");
        SpeedValue speed = moreValue.getSpeed() == null ? SpeedValue.One : moreValue.getSpeed();
        speedGroup.check(new int[]{R.id.rb_speed_slow, R.id.rb_speed_normal, R.id.rb_speed_one25,
                R.id.rb_speed_onehalf, R.id.rb_speed_one75, R.id.rb_speed_twice}[speed.ordinal()]);

        scaleGroup = group("画面尺寸",
                R.id.rb_scale_aspect_fit, "适应", R.id.rb_scale_aspect_fill, "填充", R.id.rb_scale_to_fill, "拉伸");
        IPlayer.ScaleMode scaleMode = moreValue.getScaleMode() == null ? IPlayer.ScaleMode.SCALE_ASPECT_FIT : moreValue.getScaleMode();
        scaleGroup.check(new int[]{R.id.rb_scale_aspect_fit, R.id.rb_scale_aspect_fill, R.id.rb_scale_to_fill}[scaleMode.ordinal()]);

        loopGroup = group("循环播放", R.id.rb_loop_open, "开启", R.id.rb_loop_close, "关闭");
        loopGroup.check(moreValue.isLoop() ? R.id.rb_loop_open : R.id.rb_loop_close);

        lightSeekBar = seekBar("亮度", true);
        voiceSeekBar = seekBar("音量", false);
        voiceSeekBar.setProgress(moreValue.getVolume());
    }

    private RadioGroup group(String label, Object... idsAndTexts) {
        TextView title = new TextView(getContext());
        title.setText(label);
        addView(title);
        RadioGroup group = new RadioGroup(getContext());
        group.setOrientation(HORIZONTAL);
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            RadioButton button = new RadioButton(getContext());
            button.setId((Integer) idsAndTexts[i]);
            button.setText((String) idsAndTexts[i + 1]);
            group.addView(button);
        }
        addView(group);
        return group;
    }

    private SeekBar seekBar(String label, boolean light) {
        TextView title = new TextView(getContext());
        title.setText(label);
        addView(title);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(100);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (light && onLightSeekChangeListener != null) onLightSeekChangeListener.onProgress(seekBar, progress, fromUser);
                if (!light && onVoiceSeekChangeListener != null) onVoiceSeekChangeListener.onProgress(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (light && onLightSeekChangeListener != null) onLightSeekChangeListener.onStart(seekBar);
                if (!light && onVoiceSeekChangeListener != null) onVoiceSeekChangeListener.onStart(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (light && onLightSeekChangeListener != null) onLightSeekChangeListener.onStop(seekBar);
                if (!light && onVoiceSeekChangeListener != null) onVoiceSeekChangeListener.onStop(seekBar);
            }
        });
        addView(bar);
        return bar;
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener listener) {
        onScreenCastButtonClickListener = listener;
    }

    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener listener) {
        onBarrageButtonClickListener = listener;
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        speedGroup.setOnCheckedChangeListener(listener == null ? null : listener::onSpeedChanged);
    }

    public void setOnScaleModeCheckedChangedListener(OnScaleModeCheckedChangedListener listener) {
        scaleGroup.setOnCheckedChangeListener(listener == null ? null : listener::onScaleModeChanged);
    }

    public void setOnLoopCheckedChangedListener(OnLoopCheckedChangedListener listener) {
        loopGroup.setOnCheckedChangeListener(listener == null ? null : listener::onLoopChanged);
    }

    /** Brightness 0 to 100. */
    public void setBrightness(int brightness) {
        lightSeekBar.setProgress(brightness);
    }

    /** Volume 0 to 1, shown 0 to 100. */
    public void setVoiceVolume(float volume) {
        voiceSeekBar.setProgress((int) (volume * 100));
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        onLightSeekChangeListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        onVoiceSeekChangeListener = listener;
    }
}
