// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.applyLinkMic.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of applyLinkMic: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class ApplyLinkMicCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
