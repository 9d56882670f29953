// Stand-in for the Aliyun player demo module's AliyunDownloadManager (never published to a
// registry). Nothing is fetched: prepareDownload answers onPrepared with a media info for the
// vid (onError when the vid or auth is empty); startDownload runs it (or queues it past maxNum:
// onWait), reporting onStart and onProgress in steps of PROGRESS_STEP percent every
// PROGRESS_INTERVAL_MS on the main looper (Robolectric's clock drives it), then writes a small
// file at <download dir>/<vid>.mp4 holding the video's meta (see SourceMeta), moves the item to
// the completed list and reports onFileProgress and onCompletion. stopDownload(s) pause items
// (onStop) and deleteFile removes one with its file (onDelete). All callbacks run on the main
// thread.
package com.aliyun.player.alivcplayerexpand.util.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.alivcplayerexpand.util.SourceMeta;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AliyunDownloadManager {
    public static final int PROGRESS_STEP = 10;
    public static final long PROGRESS_INTERVAL_MS = 200L;

    private static AliyunDownloadManager instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AliyunDownloadMediaInfo> preparedList = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> waitedList = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> stopedList = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> downloadingList = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> completedList = new ArrayList<>();
    private final Map<AliyunDownloadMediaInfo, Runnable> running = new HashMap<>();
    private String downloadDir;
    private int maxNum = 3;

    private AliyunDownloadManager(Context context) {
        appContext = context.getApplicationContext();
        downloadDir = new File(appContext.getFilesDir(), "aliyun_download").getAbsolutePath();
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        // One manager per application object: a new Application (a new process, or the next test
        // under Robolectric) starts with empty lists.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AliyunDownloadManager(context);
        }
        return instance;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.remove(listener);
    }

    public void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public List<AliyunDownloadMediaInfo> getPreparedList() {
        return preparedList;
    }

    public List<AliyunDownloadMediaInfo> getWaitedList() {
        return waitedList;
    }

    public List<AliyunDownloadMediaInfo> getStopedList() {
        return stopedList;
    }

    public List<AliyunDownloadMediaInfo> getDownloadingList() {
        return downloadingList;
    }

    public List<AliyunDownloadMediaInfo> getCompletedList() {
        return completedList;
    }

    public void prepareDownload(VidAuth vidAuth) {
        handler.post(() -> {
            String vid = vidAuth.getVid();
            AliyunDownloadMediaInfo info = find(vid);
            if (info == null || completedList.contains(info)) {
                completedList.remove(info);
                info = new AliyunDownloadMediaInfo(vid == null ? "" : vid);
            }
            info.vidAuth = vidAuth;
            if (vid == null || vid.isEmpty() || vidAuth.getPlayAuth() == null || vidAuth.getPlayAuth().isEmpty()) {
                for (AliyunDownloadInfoListener l : listeners) {
                    l.onError(info, ErrorCode.ERROR_SERVER_POP_UNKNOWN, "鉴权信息无效", "");
                }
                return;
            }
            info.meta = SourceMeta.fromPlayAuth(vid, vidAuth.getPlayAuth());
            if (!downloadingList.contains(info) && !waitedList.contains(info) && !stopedList.contains(info)
                    && !preparedList.contains(info)) {
                preparedList.add(info);
            }
            List<AliyunDownloadMediaInfo> infos = new ArrayList<>(Collections.singletonList(info));
            for (AliyunDownloadInfoListener l : listeners) {
                l.onPrepared(infos);
            }
        });
    }

    public void startDownload(AliyunDownloadMediaInfo info) {
        if (info == null || downloadingList.contains(info) || completedList.contains(info)) {
            return;
        }
        preparedList.remove(info);
        stopedList.remove(info);
        waitedList.remove(info);
        if (downloadingList.size() >= maxNum) {
            waitedList.add(info);
            for (AliyunDownloadInfoListener l : listeners) {
                l.onWait(info);
            }
            return;
        }
        downloadingList.add(info);
        info.savePath = new File(downloadDir, info.getVid() + ".mp4").getAbsolutePath();
        for (AliyunDownloadInfoListener l : listeners) {
            l.onStart(info);
        }
        Runnable step = new Runnable() {
            @Override
            public void run() {
                info.progress = Math.min(100, info.progress + PROGRESS_STEP);
                if (info.progress < 100) {
                    for (AliyunDownloadInfoListener l : listeners) {
                        l.onProgress(info, info.progress);
                    }
                    handler.postDelayed(this, PROGRESS_INTERVAL_MS);
                } else {
                    finish(info);
                }
            }
        };
        running.put(info, step);
        handler.postDelayed(step, PROGRESS_INTERVAL_MS);
    }

    private void finish(AliyunDownloadMediaInfo info) {
        running.remove(info);
        downloadingList.remove(info);
        try {
            info.meta.writeTo(new File(info.savePath));
        } catch (IOException e) {
            info.progress = 0;
            stopedList.add(info);
            for (AliyunDownloadInfoListener l : listeners) {
                l.onError(info, ErrorCode.ERROR_UNKNOWN, "文件写入失败: " + e.getMessage(), "");
            }
            startNextWaiting();
            return;
        }
        completedList.add(info);
        for (AliyunDownloadInfoListener l : listeners) {
            l.onFileProgress(info);
        }
        for (AliyunDownloadInfoListener l : listeners) {
            l.onCompletion(info);
        }
        startNextWaiting();
    }

    public void stopDownload(AliyunDownloadMediaInfo info) {
        if (info == null || !(downloadingList.remove(info) || waitedList.remove(info))) {
            return;
        }
        Runnable step = running.remove(info);
        if (step != null) {
            handler.removeCallbacks(step);
        }
        stopedList.add(info);
        for (AliyunDownloadInfoListener l : listeners) {
            l.onStop(info);
        }
        startNextWaiting();
    }

    public void stopDownloads(List<AliyunDownloadMediaInfo> infos) {
        if (infos == null) {
            return;
        }
        for (AliyunDownloadMediaInfo info : new ArrayList<>(infos)) {
            stopDownload(info);
        }
    }

    public void deleteFile(AliyunDownloadMediaInfo info) {
        if (info == null) {
            return;
        }
        Runnable step = running.remove(info);
        if (step != null) {
            handler.removeCallbacks(step);
        }
        boolean wasDownloading = downloadingList.remove(info);
        preparedList.remove(info);
        waitedList.remove(info);
        stopedList.remove(info);
        completedList.remove(info);
        if (info.savePath != null) {
            new File(info.savePath).delete();
        }
        for (AliyunDownloadInfoListener l : listeners) {
            l.onDelete(info);
        }
        if (wasDownloading) {
            startNextWaiting();
        }
    }

    private void startNextWaiting() {
        if (!waitedList.isEmpty() && downloadingList.size() < maxNum) {
            startDownload(waitedList.get(0));
        }
    }

    private AliyunDownloadMediaInfo find(String vid) {
        for (List<AliyunDownloadMediaInfo> list : List.of(downloadingList, waitedList, stopedList, preparedList, completedList)) {
            for (AliyunDownloadMediaInfo info : list) {
                if (info.getVid().equals(vid)) {
                    return info;
                }
            }
        }
        return null;
    }
}
