// Stand-in for azhon AppUpdate's configuration (com.azhon:appupdate, not served here).
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    /**
     * Only forcedUpgrade is ever read back here; the other settings are stored and affect nothing,
     * whereas the library applies them.
     */
    private boolean enableLog;
    private boolean jumpInstallPage = true;
    private int dialogButtonColor = -1;
    private int dialogButtonTextColor = -1;
    private boolean showNotification = true;
    private boolean showBgdToast = true;
    private boolean forcedUpgrade;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setDialogButtonColor(int color) {
        dialogButtonColor = color;
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int color) {
        dialogButtonTextColor = color;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }
}
