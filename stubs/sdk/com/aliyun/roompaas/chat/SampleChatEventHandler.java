// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.chat;

import com.aliyun.roompaas.chat.exposable.ChatEventHandler;
import com.aliyun.roompaas.chat.exposable.event.CommentEvent;
import com.aliyun.roompaas.chat.exposable.event.CustomMessageEvent;

/** A chat handler that ignores every event; subclasses override the ones they need. */
public class SampleChatEventHandler implements ChatEventHandler {
    @Override
    public void onCommentReceived(CommentEvent event) {
    }

    @Override
    public void onCustomMessageReceived(CustomMessageEvent event) {
    }
}
