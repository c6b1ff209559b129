// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of ChatManager.sendLike.
package com.alibaba.dingpaas.chat;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of sendLike: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class SendLikeCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
