package recordstats;

import com.bravevik.app.ui.record.ReportActivity;

import java.io.File;

/**
 * When invoked, hands the stored file to handleDownloadedFile; the return value carries no result.
 */
public final class ReportFileAction implements zh.a_2<lh.q_2> {
    public final ReportActivity activity;
    public final File file;
    public ReportFileAction(ReportActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public lh.q_2 invoke() {
        activity.handleDownloadedFile(file);
        return lh.q_2.a;
    }
}
