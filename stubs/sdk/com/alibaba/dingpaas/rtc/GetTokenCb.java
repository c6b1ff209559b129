// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.getToken.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of getToken: onSuccess with the response, or onFailure with the SDK error. */
public abstract class GetTokenCb {
    public abstract void onSuccess(GetTokenRsp rsp);

    public abstract void onFailure(DPSError error);
}
