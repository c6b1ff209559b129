// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomModule.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Result callback of a RoomModule call; the native SDK calls exactly one of the two methods. */
public abstract class GetRoomListCb {
    public abstract void onSuccess(GetRoomListRsp rsp);

    public abstract void onFailure(DPSError error);
}
