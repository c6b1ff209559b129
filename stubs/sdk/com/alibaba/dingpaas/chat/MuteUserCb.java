// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of ChatManager.muteUser.
package com.alibaba.dingpaas.chat;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of muteUser: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class MuteUserCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
