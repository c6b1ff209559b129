/*
 * Reports a successful download to a MoveDownloadListener, passing null for both callback
 * arguments.
 */
package com.bravevik.app.widegt;

public final class DownloadListenerUtils {
    public static void notifyDownloadSucceeded(DownloadDialog.MoveDownloadListener moveDownloadListener) {
        moveDownloadListener.onDownloadSuccess(null, null);
    }
}
