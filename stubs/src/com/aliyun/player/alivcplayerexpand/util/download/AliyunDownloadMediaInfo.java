// Stand-in for the Aliyun player demo module's download item (never published to a registry):
// one video being downloaded by the stand-in AliyunDownloadManager.
package com.aliyun.player.alivcplayerexpand.util.download;

import com.aliyun.player.alivcplayerexpand.util.SourceMeta;
import com.aliyun.player.source.VidAuth;

public class AliyunDownloadMediaInfo {
    private final String vid;
    VidAuth vidAuth;
    SourceMeta meta;
    int progress;
    String savePath;

    AliyunDownloadMediaInfo(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    /** Percent downloaded, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    /** The file the video is saved to; set once the download has started. */
    public String getSavePath() {
        return savePath;
    }
}
