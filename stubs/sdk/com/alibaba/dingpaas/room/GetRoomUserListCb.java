// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomManager.getRoomUserList.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of getRoomUserList: onSuccess with the response, or onFailure with the SDK error. */
public abstract class GetRoomUserListCb {
    public abstract void onSuccess(GetRoomUserListRsp rsp);

    public abstract void onFailure(DPSError error);
}
