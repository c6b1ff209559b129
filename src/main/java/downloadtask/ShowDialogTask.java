package downloadtask;

import com.bravevik.app.ui.download.DownloadResourceDialog;

/**
 * Posted from onCreate when the resources are small: starts the download without waiting for the
 * confirm button.
 */
public final class ShowDialogTask implements Runnable {
    public final DownloadResourceDialog dialog;

    public ShowDialogTask(DownloadResourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        DownloadResourceDialog.startDownload(dialog);
    }
}
