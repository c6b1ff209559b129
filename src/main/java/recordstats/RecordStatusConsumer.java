/*
 * Copies the record status from a reply onto the activity when the request succeeded and its data
 * is non-null. In every other case the previous recordStatus stays.
 */
package recordstats;

import com.fenratia.gkid.network.user.ClsRecordStatusRsp;
import com.bravevik.app.ui.record.ReportActivity;
import io.reactivex.functions.Consumer;

public final class RecordStatusConsumer implements Consumer<ClsRecordStatusRsp> {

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
