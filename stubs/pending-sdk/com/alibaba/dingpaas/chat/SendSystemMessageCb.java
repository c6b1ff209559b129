// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of ChatManager.
package com.alibaba.dingpaas.chat;

import com.alibaba.dingpaas.base.DPSError;

/** Result callback of a ChatManager call; the native SDK calls exactly one of the two methods. */
public abstract class SendSystemMessageCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
