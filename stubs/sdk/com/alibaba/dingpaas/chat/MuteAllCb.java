// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of ChatManager.muteAll.
package com.alibaba.dingpaas.chat;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of muteAll: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class MuteAllCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
