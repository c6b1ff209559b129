// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of ChatManager.sendCustomMessageToUsers.
package com.alibaba.dingpaas.chat;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of sendCustomMessageToUsers: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class SendCustomMessageToUsersCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
