// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RoomManager.destroyChat.
package com.alibaba.dingpaas.room;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of destroyChat: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class DestroyChatCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
