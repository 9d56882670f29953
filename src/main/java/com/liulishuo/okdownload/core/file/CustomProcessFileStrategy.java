package com.liulishuo.okdownload.core.file;

/**
 * The app's process-file strategy, handed to OkDownload.Builder in BaseApplication. okdownload
 * 1.0.7 ships only ProcessFileStrategy, so this project class lives in the library's package and
 * keeps its behaviour (output streams, file lock, pre-allocation) unchanged.
 */
public class CustomProcessFileStrategy extends ProcessFileStrategy {

    public CustomProcessFileStrategy() {
        super();
    }
}
