// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): request of RoomManager.
package com.alibaba.dingpaas.room;

/** Plain data holder; its fields are not known here. */
public final class EnterRoomReq {

    public EnterRoomReq() {
    }
}
