package recordstats;

import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.widegt.ShareData;

/**
 * Returns the same share data on each call and sets hasJRShared as a side effect.
 */
public final class ReportShareDataProvider implements kotlin.jvm.functions.Function0<ShareData> {
    public final ReportActivity activity;
    public final ShareData shareData;
    public ReportShareDataProvider(ReportActivity activity, ShareData shareData) {
        this.activity = activity;
        this.shareData = shareData;
    }

    @Override
    public ShareData invoke() {
        activity.hasJRShared = true;
        return shareData;
    }
}
