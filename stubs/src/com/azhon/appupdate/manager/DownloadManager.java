// Stand-in for azhon AppUpdate's DownloadManager (com.azhon:appupdate 2.x/3.x, not served here).
// Nothing is downloaded or installed in this build. download(), as the library does, compares the
// offered version code with the installed one: a newer version shows the update dialog (version,
// size, description; a forced upgrade cannot be put off), otherwise "当前已是最新版本" is toasted when setShowNewerToast(true).
// The dialog's "升级" button only closes it.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;

public class DownloadManager {
    private static DownloadManager instance;

    private Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName;
    private String apkSize;
    private String apkDescription;
    private boolean downloadCalled;
    private boolean updateOffered;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        downloadCalled = true;
        updateOffered = apkVersionCode > installedVersionCode();
        if (!updateOffered) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        boolean forced = configuration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage("新版本大小：" + apkSize + "\n\n" + apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", null);
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private int installedVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public int getApkVersionCode() {
        return apkVersionCode;
    }

    public String getApkSize() {
        return apkSize;
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }

    /** download() was called since the process started. */
    public boolean isDownloadCalled() {
        return downloadCalled;
    }

    /** The last download() found a newer version and offered it. */
    public boolean isUpdateOffered() {
        return updateOffered;
    }
}
