// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.base.exposable;

/** Holds the event handlers of a room service. */
public interface IEventHandlerManager<H> {
    void addEventHandler(H eventHandler);

    void removeAllEventHandler();
}
