// Stand-in for the Aliyun player demo module (never published to a registry): the values the
// "more" panel (ShowMoreView) opens with.
package com.aliyun.player.alivcplayerexpand.view.more;

import com.aliyun.player.IPlayer;

public class AliyunShowMoreValue {
    private SpeedValue speed = SpeedValue.One;
    private int volume;
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    private boolean loop;

    public SpeedValue getSpeed() {
        return speed;
    }

    public void setSpeed(SpeedValue speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public IPlayer.ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
