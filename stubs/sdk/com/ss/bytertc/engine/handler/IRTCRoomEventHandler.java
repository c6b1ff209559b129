// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): room-level callbacks.
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.type.MediaStreamType;

/** Every callback does nothing by default; subclasses override the ones they need. */
public abstract class IRTCRoomEventHandler {
    /** state 0 means the join succeeded. */
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
    }

    public void onUserMessageReceived(String uid, String message) {
    }

    public void onUserPublishStream(String uid, MediaStreamType type) {
    }

    public void onUserUnpublishStream(String uid, MediaStreamType type, int reason) {
    }

    public void onLeaveRoom(Object stats) {
    }
}
