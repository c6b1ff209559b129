// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomManager.destroyRtc.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of destroyRtc: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class DestroyRtcCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
