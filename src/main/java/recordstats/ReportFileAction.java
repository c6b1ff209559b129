/*
 * Kotlin no-argument callback that passes its captured file to handleDownloadedFile, without the
 * dialog dismissal that DismissAndUploadAction does.
 */
package recordstats;

import com.bravevik.app.ui.record.ReportActivity;

import java.io.File;

public final class ReportFileAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ReportActivity activity;
    public final File file;
    public ReportFileAction(ReportActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public kotlin.Unit invoke() {
        activity.handleDownloadedFile(file);
        return kotlin.Unit.INSTANCE;
    }
}
