// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): listener type of RoomManager.
package com.alibaba.dingpaas.room;

/** Receives the room notifications that the native SDK pushes; its callbacks are not known here. */
public abstract class RoomNotificationListener {
}
