/*
 * Kotlin one-argument callback that dismisses a loading dialog and then hands its captured file to
 * handleDownloadedFile.
 */
package recordstats;

import com.fenratia.gkid.ui.base.LoadingDialogFragment;
import com.bravevik.app.ui.record.ReportActivity;

import java.io.File;

public final class DismissAndUploadAction implements kotlin.jvm.functions.Function1<kotlin.Result, kotlin.Unit> {
    public final ReportActivity activity;
    public final LoadingDialogFragment dialog;
    public final File file;
    public DismissAndUploadAction(ReportActivity activity, LoadingDialogFragment dialog, File file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public kotlin.Unit invoke(kotlin.Result r) {
        // Unlike dismiss(), this variant does not throw when the activity has already saved its
        // state.
        dialog.dismissAllowingStateLoss();
        activity.handleDownloadedFile(file);
        return kotlin.Unit.INSTANCE;
    }
}
