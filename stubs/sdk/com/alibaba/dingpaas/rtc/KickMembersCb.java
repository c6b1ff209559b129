// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.kickMembers.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of kickMembers: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class KickMembersCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
