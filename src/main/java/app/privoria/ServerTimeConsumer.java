package app.privoria;

import android.text.TextUtils;

import com.fenratia.gkid.network.live.ServerTimeRsp;
import com.fenratia.gkid.utils.DateUtil;

import io.reactivex.functions.Consumer;

/**
 * Server time answer of LiveTimeSyncActivity.initData. Written from callers: elapsedOffset is the server clock
 * minus the local one, so syncPlaybackTime's local elapsed time plus the offset is the server's.
 * The server's "now" is taken as standing at the midpoint of the request's round trip.
 */
public final class ServerTimeConsumer implements Consumer<ServerTimeRsp> {
    public final LiveTimeSyncActivity activity;
    public final long localSendMills;

    public ServerTimeConsumer(LiveTimeSyncActivity activity, long localSendMills) {
        this.activity = activity;
        this.localSendMills = localSendMills;
    }

    @Override
    public void accept(ServerTimeRsp rsp) {
        long localReceiveMills = System.currentTimeMillis();
        // Without a server time the offset stays unknown and syncPlaybackTime stays a no-op.
        if (rsp == null || rsp.getData() == null || TextUtils.isEmpty(rsp.getData().getNow())) {
            return;
        }
        String now = rsp.getData().getNow();
        // Epoch seconds or milliseconds, or the same date format as the lesson's start_time. // written from callers
        long serverMills;
        if (TextUtils.isDigitsOnly(now)) {
            serverMills = Long.parseLong(now);
            // Ten digits or fewer are seconds (ten digits of milliseconds would be early 1970).
            if (now.length() <= 10) {
                serverMills *= 1000L;
            }
        } else {
            serverMills = DateUtil.parseTime(now, "yyyy-MM-dd HH:mm:ss");
        }
        activity.elapsedOffset = serverMills - (localSendMills + localReceiveMills) / 2;
        activity.syncPlaybackTime();
    }
}
