// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.chat.exposable;

import com.aliyun.roompaas.chat.exposable.event.CommentEvent;
import com.aliyun.roompaas.chat.exposable.event.CustomMessageEvent;

/** Receives chat events of a room. */
public interface ChatEventHandler {
    void onCommentReceived(CommentEvent event);

    void onCustomMessageReceived(CustomMessageEvent event);
}
