// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomManager.createRtc.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of createRtc: onSuccess with the response, or onFailure with the SDK error. */
public abstract class CreateRtcCb {
    public abstract void onSuccess(CreateRtcRsp rsp);

    public abstract void onFailure(DPSError error);
}
