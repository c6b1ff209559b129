/*
 * On a success reply that holds drill info, stores the report data on the activity and builds
 * share data from it. It then installs a share listener on shareView. Replies that fail this check
 * change nothing.
 */
package recordstats;

import com.fenratia.gkid.network.gsport.ReportInfoRsp;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.ui.record.ReportMoreDialog;
import com.bravevik.app.widegt.ShareData;
import io.reactivex.functions.Consumer;

public final class ReportInfoConsumer implements Consumer<ReportInfoRsp>, ReportMoreDialog.ActionListener {

    public final ReportActivity activity;
    public ReportInfoConsumer(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ReportInfoRsp reportInfoRsp) {
        // All three checks must pass, so a reply without drill info leaves the old reportInfo in
        // place.
        if (reportInfoRsp.isSuccess() && reportInfoRsp.getData()!=null && reportInfoRsp.getData().getDrill_info()!=null) {
            activity.reportInfo = reportInfoRsp.getData();
            // buildShareData runs only after the new reportInfo is stored on the activity.
            ShareData data = activity.buildShareData();
            // The share data is built once here, so every share request gets this same snapshot
            // and sets hasJRShared.
            activity.shareView.setShareListener(() -> {
                activity.hasJRShared = true;
                return data;
            });
        }
    }
}
