package app.obnetia;

import android.view.View;

import com.fenratia.gkid.network.gsport.ObneTiaBimRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.cloudtest.BodyDataActivity;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Consumer;

/**
 * Handles a body exam result: type 0 receives the response, and any other type receives an error.
 */
public final class ObneTiaConsumer implements Consumer {
    public final int type;
    public final BodyDataActivity activity;

    public ObneTiaConsumer(BodyDataActivity bodyDataActivity, int type) {
        this.type = type;
        this.activity = bodyDataActivity;
    }

    @Override
    public final void accept(Object object) {
        BodyDataActivity bodyDataActivity = this.activity;
        switch (this.type) {
            case 0:
                ObneTiaBimRsp obneTiaBimRsp = (ObneTiaBimRsp) object;
                int defaultValue = BodyDataActivity.DEFAULT_VALUE;
                bodyDataActivity.getClass();
                // A failure or missing data shows the server message and keeps the screen open.
                if (!obneTiaBimRsp.isSuccess() || obneTiaBimRsp.getData() == null) {
                    LogUtils.error("BodyDataActivity", obneTiaBimRsp.getMsg());
                    bodyDataActivity.toastShort(obneTiaBimRsp.getMsg());
                    return;
                } else {
                    BodyRecord bodyRecord = new BodyRecord(0);
                    bodyRecord.tag = bodyDataActivity.examId;
                    bodyRecord.height = obneTiaBimRsp.getData().getHeight();
                    bodyRecord.weight = obneTiaBimRsp.getData().getWeight();
                    // The record is tagged with the exam id and posted before the screen closes.
                    EventBus.getDefault().post(bodyRecord);
                    bodyDataActivity.finish();
                    return;
                }
            default:
                // Any type other than 0 expects a Throwable; another object fails the cast.
                Throwable th = (Throwable) object;
                // 8 is View.GONE, so the spinner is hidden before the error is reported.
                bodyDataActivity.progressBar.setVisibility(View.GONE);
                LogUtils.error("BodyDataActivity", th.getMessage());
                bodyDataActivity.toastShort(th.getMessage());
                return;
        }
    }
}
