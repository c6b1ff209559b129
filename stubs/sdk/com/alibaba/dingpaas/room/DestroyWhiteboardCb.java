// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomManager.destroyWhiteboard.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of destroyWhiteboard: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class DestroyWhiteboardCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
