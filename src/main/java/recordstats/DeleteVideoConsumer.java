/*
 * Handles the reply to a video delete request and logs every reply. On success it notifies
 * EventBus subscribers and toasts, then either closes the activity or reloads its data. On failure
 * it toasts and logs the message.
 */
package recordstats;

import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.record.ReportActivity;
import io.reactivex.functions.Consumer;

public final class DeleteVideoConsumer implements Consumer<BaseRsp> {

    public final ReportActivity activity;
    public final String title;
    public final boolean finishActivity;
    public final String videoId;
    public DeleteVideoConsumer(ReportActivity activity, String videoId, boolean finishActivity, String title) {
        this.activity = activity;
        this.videoId = videoId;
        this.finishActivity = finishActivity;
        this.title = title;
    }

    @Override
    public void accept(BaseRsp baseRsp) {
        LogUtils.info("ReportActivity", "deleteVideo resp code: " + baseRsp.getCode() + " msg: " + baseRsp.getMsg());
        if (baseRsp.isSuccess()) {
            // TextFlag carries both the video id and finishActivity, so subscribers learn which
            // video went and whether this screen is closing.
            org.greenrobot.eventbus.EventBus.getDefault().post(new TextFlag(videoId, finishActivity));
            activity.toastShort(title + "成功!");
            if (finishActivity) {
                activity.finish();
            } else {
                // State is reset first, and only then are the record status and the report info
                // requested again.
                activity.resetState();
                activity.loadRecordStatus();
                activity.loadReportInfo();
            }
        } else {
            activity.toastShort(title + "失败，请重试!");
            LogUtils.error("ReportActivity", baseRsp.getMsg());
        }
    }
}
