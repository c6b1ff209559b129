// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomManager.getRoomDetail.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of getRoomDetail: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class GetRoomDetailCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
