/*
 * Room-entry callback that only writes a debug log line on success or failure, tagged with the
 * live-room screen. It changes no state.
 */
package app.privoria;

import com.aliyun.roompaas.base.exposable.Callback;
import com.fenratia.gkid.utils.LogUtils;

public final class EnterRoomCallback implements Callback<Void> {
    @Override
    public final void onSuccess(Void v) {
        LogUtils.debug("LiveRoomActivity", "enterRoom onSuccess() called with: unused = [" + v + "]");
    }

    @Override
    public final void onError(String s) {
        LogUtils.debug("LiveRoomActivity", "enterRoom onError() called with: errorMsg = [" + s + "]");
    }
}
