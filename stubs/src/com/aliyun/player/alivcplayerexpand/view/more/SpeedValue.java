// Stand-in for the Aliyun player demo module (never published to a registry): playback speeds.
package com.aliyun.player.alivcplayerexpand.view.more;

public enum SpeedValue {
    Slow(0.5f), One(1f), One25(1.25f), OneHalf(1.5f), One75(1.75f), Twice(2f);

    private final float rate;

    SpeedValue(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }
}
