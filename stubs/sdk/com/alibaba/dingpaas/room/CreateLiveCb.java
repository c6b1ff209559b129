// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomManager.createLive.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of createLive: onSuccess with the response, or onFailure with the SDK error. */
public abstract class CreateLiveCb {
    public abstract void onSuccess(CreateLiveRsp rsp);

    public abstract void onFailure(DPSError error);
}
