/*
 * Debounced click handler that clears the activity's needTipShown flag and then dismisses the
 * given dialog.
 */
package recordstats;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.ui.record.ReportActivity;

public final class DialogCancelClickListener extends DebouncedClickListener {
    public final ReportActivity activity;
    public final AlertDialog dialog;
    public DialogCancelClickListener(ReportActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // ShareResultConsumer attaches this listener to a TextView in its dialog.
        activity.needTipShown = false;
        dialog.dismiss();
    }
}
