// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.listConfUser.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of listConfUser: onSuccess with the response, or onFailure with the SDK error. */
public abstract class ListConfUserCb {
    public abstract void onSuccess(ListConfUserRsp rsp);

    public abstract void onFailure(DPSError error);
}
