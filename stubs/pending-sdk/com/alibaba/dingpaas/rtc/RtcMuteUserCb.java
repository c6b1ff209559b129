// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Result callback of a RtcManager call; the native SDK calls exactly one of the two methods. */
public abstract class RtcMuteUserCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
