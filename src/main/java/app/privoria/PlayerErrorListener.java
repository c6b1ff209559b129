/*
 * Handles player errors by logging the error as JSON. If the device clock is still before the
 * live's scheduled end time, it posts a UiActionRunnable on the activity's handler 5 seconds
 * later. At or after the end time, nothing is scheduled.
 */
package app.privoria;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.fenratia.gkid.utils.ServerDateUtils;
import com.fenratia.gkid.utils.LogUtils;

public final class PlayerErrorListener implements IPlayer.OnErrorListener {

    public final LivePlayActivity activity;

    public PlayerErrorListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        LogUtils.debug("LivePlayActivity", "onError() called with: errorInfo = [" + activity.gson.toJson(errorInfo) + "]");

        long now = System.currentTimeMillis();
        LivePlayActivity fragment = activity;
        long endTime = ServerDateUtils.parseDate(fragment.currentDrill.getLivesBean().getEnd_time()).getTime();
        if (now < endTime) {
            UiActionRunnable action = new UiActionRunnable(this, 1);
            LivePlayActivity.getHandler(fragment)
                    .postDelayed(action, 5000);
        }
    }
}
