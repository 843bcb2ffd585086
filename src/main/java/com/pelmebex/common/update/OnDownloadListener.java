/*
 * Callbacks for a download's outcome: the finished file, progress updates, or a failure message.
 */
package com.pelmebex.common.update;

import java.io.File;

/**
 * description：updateAPP
 */
public interface OnDownloadListener {
    void onDownloadSuccess(File file);
    void onDownloading(int progress);
    void onDownloadFailed(String msg);
}
