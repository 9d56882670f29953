// Stand-in for yzq's zxing library config (com.github.yuzhiqiang1993:zxing, jitpack only, not
// served here): the scan screen's options, passed to CaptureActivity as the "zxingConfig" extra.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean showbottomLayout = true;
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean showAlbum = true;
    private boolean showFlashLight = true;

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public boolean isShowFlashLight() {
        return showFlashLight;
    }

    public void setShowFlashLight(boolean showFlashLight) {
        this.showFlashLight = showFlashLight;
    }
}
