// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.chat.exposable.event;

/** A chat comment; the app only logs it whole. */
public class CommentEvent {
}
