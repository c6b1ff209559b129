package handler;

import android.app.Activity;

import com.fenratia.gkid.utils.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * Error side of a request made for an activity: logs the failure under the activity's class name
 * and does nothing else, so the screen stays as it was.
 */
public final class ActivityErrorConsumer implements Consumer<Throwable> {
    public final Activity activity;
    /** Which request this consumer was made for; only written to the log. */
    public final int type;

    public ActivityErrorConsumer(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void accept(Throwable throwable) {
        LogUtils.errorWithThrowable(activity.getClass().getSimpleName(), "request " + type + " failed", throwable);
    }
}
