// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): a room of the engine that createRTCVideo returns.
package com.ss.bytertc.engine;

import android.os.Handler;
import android.os.Looper;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;

/**
 * A room with no media server behind it. joinRoom refuses a missing user id at once (-1, as the SDK
 * does for bad arguments) and otherwise reports the join through onRoomStateChanged on the main
 * thread, as the SDK reports its server's answer: state 0 with a token, -1000 (invalid token)
 * without one. leaveRoom reports onLeaveRoom.
 */
public final class LocalRTCRoom extends RTCRoom {
    public final String roomId;
    /** The user in the room; null until a join succeeds. */
    public volatile String joinedUid;
    private volatile IRTCRoomEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    LocalRTCRoom(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig roomConfig) {
        if (userInfo == null || userInfo.getUid() == null || userInfo.getUid().isEmpty()) {
            return -1;
        }
        String uid = userInfo.getUid();
        int state = token == null || token.isEmpty() ? -1000 : 0;
        if (state == 0) {
            joinedUid = uid;
        }
        main.post(() -> {
            IRTCRoomEventHandler listener = handler;
            if (listener != null) {
                listener.onRoomStateChanged(roomId, uid, state, "{\"join_type\":0}");
            }
        });
        return 0;
    }

    @Override
    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public int leaveRoom() {
        if (joinedUid != null) {
            joinedUid = null;
            main.post(() -> {
                IRTCRoomEventHandler listener = handler;
                if (listener != null) {
                    listener.onLeaveRoom(null);
                }
            });
        }
        return 0;
    }

    @Override
    public void destroy() {
        joinedUid = null;
        handler = null;
    }
}
