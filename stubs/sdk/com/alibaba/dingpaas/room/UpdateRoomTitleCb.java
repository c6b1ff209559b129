// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomManager.updateRoomTitle.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of updateRoomTitle: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class UpdateRoomTitleCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
