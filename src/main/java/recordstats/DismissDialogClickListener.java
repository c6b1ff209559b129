/*
 * Plain, non-debounced click handler with the same effect as DialogCancelClickListener: it clears
 * needTipShown and dismisses the dialog.
 */
package recordstats;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bravevik.app.ui.record.ReportActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ReportActivity activity;
    public final AlertDialog dialog;
    public DismissDialogClickListener(ReportActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.needTipShown = false;
        dialog.dismiss();
    }
}
