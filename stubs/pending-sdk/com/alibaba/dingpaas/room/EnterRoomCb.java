// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomManager.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Result callback of a RoomManager call; the native SDK calls exactly one of the two methods. */
public abstract class EnterRoomCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
