package recordstats;

import com.fenratia.gkid.network.user.ClsRecordStatusRsp;
import com.bravevik.app.ui.record.ReportActivity;

/**
 * Stores the class record status; a failed or data-less response keeps the previous value.
 */
public final class RecordStatusConsumer implements qg.g_2<ClsRecordStatusRsp> {

    public final ReportActivity activity;
    public RecordStatusConsumer(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ClsRecordStatusRsp clsRecordStatusRsp) {
        if (clsRecordStatusRsp.isSuccess() && clsRecordStatusRsp.getData()!=null) {
            activity.recordStatus = clsRecordStatusRsp.getData();
        }
    }
}
