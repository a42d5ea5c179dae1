// Stand-in for okhttputils (com.zhy.http.okhttp, pre-2.6 API), which is not served here: the
// callback of a file download.
package com.zhy.http.okhttp.callback;

import java.io.File;

/**
 * Where the download is saved, and what the caller hears on the main looper: progress, the
 * saved file or the error.
 */
public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public String getDestFileDir() {
        return destFileDir;
    }

    public String getDestFileName() {
        return destFileName;
    }

    /** Progress as a percentage; not called by this stand-in, which reports through the other one. */
    public void inProgress(float progress) {
    }

    /** Progress as a fraction 0..1 of total bytes (total is -1 when the length is unknown). */
    public void inProgress(float progress, long total) {
    }

    public abstract void onError(okhttp3.Call call, Exception e);

    public abstract void onResponse(File response);
}
