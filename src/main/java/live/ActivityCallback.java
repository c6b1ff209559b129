package live;

import android.app.Activity;

import com.fenratia.gkid.utils.LogUtils;

/**
 * Failure callback of a drill-resource check: logs that the resources could not be made ready
 * for the activity. The drill does not open, as on the download-dialog path.
 */
public final class ActivityCallback implements Runnable {
    public final Activity activity;
    /** Which check this callback was made for; only written to the log. */
    public final int type;

    public ActivityCallback(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        LogUtils.error(activity.getClass().getSimpleName(), "drill resources not ready (" + type + ")");
    }
}
