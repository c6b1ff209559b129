package downloadtask;

import android.app.Activity;
import android.view.View;

import com.bravevik.app.ui.download.DownloadResourceDialog;

import download2.ResourceDownloadManager;

/**
 * Download listener of the resource dialog. ResourceDownloadManager calls it on pool threads, so view
 * updates go through the activity's UI thread. Every callback is passed on to the listener the
 * dialog was opened with (when set); on success the dialog closes, on error it offers the confirm
 * button again.
 */
public final class StartDownloadTask implements ResourceDownloadManager.DownloadListener {
    public final DownloadResourceDialog dialog;

    public StartDownloadTask(DownloadResourceDialog dialog) {
        this.dialog = dialog;
    }

    private void onUi(Runnable action) {
        Activity activity = dialog.activity;
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(action);
        }
    }

    @Override
    public void onProgress(float progress) {
        onUi(() -> dialog.progressBar.setProgress(progress));
        if (dialog.listener != null) {
            dialog.listener.onProgress(progress);
        }
    }

    @Override
    public void onTaskFinished(ResourceDownloadManager.DownloadTask task) {
        if (dialog.listener != null) {
            dialog.listener.onTaskFinished(task);
        }
    }

    @Override
    public void onDownloadSuccess() {
        onUi(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        if (dialog.listener != null) {
            dialog.listener.onDownloadSuccess();
        }
    }

    @Override
    public void onDownloadError() {
        onUi(() -> {
            dialog.messageText.setText("资源下载失败，请检查网络后重试");
            dialog.confirmButton.setVisibility(View.VISIBLE);
        });
        if (dialog.listener != null) {
            dialog.listener.onDownloadError();
        }
    }
}
