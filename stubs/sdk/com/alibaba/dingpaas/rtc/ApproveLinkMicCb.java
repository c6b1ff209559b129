// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.approveLinkMic.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of approveLinkMic: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class ApproveLinkMicCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
