package downloadtask;

import android.view.View;

import com.bravevik.app.ui.download.DownloadResourceDialog;
import com.fenratia.gkid.utils.DebouncedClickListener;

/**
 * Confirm button of the resource download dialog: starts the download after the size warning.
 * startDownload checks the free disk space first.
 */
public final class ConfirmClickListener extends DebouncedClickListener {
    public final DownloadResourceDialog dialog;

    public ConfirmClickListener(DownloadResourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View view) {
        dialog.confirmButton.setVisibility(View.GONE);
        DownloadResourceDialog.startDownload(dialog);
    }
}
