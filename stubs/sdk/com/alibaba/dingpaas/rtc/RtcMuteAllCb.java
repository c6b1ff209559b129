// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.rtcMuteAll.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of rtcMuteAll: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class RtcMuteAllCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
