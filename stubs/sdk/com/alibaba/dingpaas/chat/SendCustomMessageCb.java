// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of ChatManager.sendCustomMessage.
package com.alibaba.dingpaas.chat;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of sendCustomMessage: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class SendCustomMessageCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
