package downloadtask;

import android.view.View;

import com.bravevik.app.ui.download.DownloadResourceDialog;

/**
 * Close button of the resource download dialog, its only way out (Back and outside taps are off).
 * The download keeps running in the background pool; only the dialog goes away.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final DownloadResourceDialog dialog;

    public CloseClickListener(DownloadResourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
