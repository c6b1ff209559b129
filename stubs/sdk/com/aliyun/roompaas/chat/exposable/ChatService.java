// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.chat.exposable;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.exposable.IEventHandlerManager;

/** The chat plugin of a room; its events go to the added handlers. */
public interface ChatService extends IEventHandlerManager<ChatEventHandler> {
    /** Sends a custom message (the coach's commands) to every client in the room. */
    void sendCustomMessage(String body, Callback<String> callback);
}
