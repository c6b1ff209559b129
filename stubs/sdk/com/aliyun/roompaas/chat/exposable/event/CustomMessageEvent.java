// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.chat.exposable.event;

/** A custom room message; data is its payload text. */
public class CustomMessageEvent {
    public String data;
}
