// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomManager.createWhiteboard.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of createWhiteboard: onSuccess with the response, or onFailure with the SDK error. */
public abstract class CreateWhiteboardCb {
    public abstract void onSuccess(CreateWhiteboardRsp rsp);

    public abstract void onFailure(DPSError error);
}
