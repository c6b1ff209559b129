// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): a room of the engine.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;

/** A room created by RTCVideo.createRTCRoom; joinRoom returns 0 on success. */
public abstract class RTCRoom {
    public abstract int joinRoom(String token, UserInfo userInfo, RTCRoomConfig roomConfig);

    public abstract void setRTCRoomEventHandler(IRTCRoomEventHandler handler);

    public abstract int leaveRoom();

    public abstract void destroy();
}
