// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomModule.getRoomList.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of getRoomList: onSuccess with the response, or onFailure with the SDK error. */
public abstract class GetRoomListCb {
    public abstract void onSuccess(GetRoomListRsp rsp);

    public abstract void onFailure(DPSError error);
}
