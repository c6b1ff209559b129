// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomManager.updateRoomNotice.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of updateRoomNotice: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class UpdateRoomNoticeCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
