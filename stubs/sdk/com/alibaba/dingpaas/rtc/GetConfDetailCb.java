// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.getConfDetail.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of getConfDetail: onSuccess with the response, or onFailure with the SDK error. */
public abstract class GetConfDetailCb {
    public abstract void onSuccess(GetConfDetailRsp rsp);

    public abstract void onFailure(DPSError error);
}
