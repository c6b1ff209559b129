// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.biz.exposable;

import com.aliyun.roompaas.base.exposable.Callback;

/** One live room: its plugin services, entering and leaving. */
public interface RoomChannel {
    <T> T getPluginService(Class<T> serviceType);

    void enterRoom(String nick, Callback<Void> callback);

    void leaveRoom(Callback<Void> callback);
}
