// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.listApplyLinkMicUser.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of listApplyLinkMicUser: onSuccess with the response, or onFailure with the SDK error. */
public abstract class ListApplyLinkMicUserCb {
    public abstract void onSuccess(ListApplyLinkMicUserRsp rsp);

    public abstract void onFailure(DPSError error);
}
