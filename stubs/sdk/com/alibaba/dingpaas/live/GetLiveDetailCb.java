// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of LiveManager.getLiveDetail.
package com.alibaba.dingpaas.live;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of getLiveDetail: onSuccess with the response, or onFailure with the SDK error. */
public abstract class GetLiveDetailCb {
    public abstract void onSuccess(GetLiveDetailRsp rsp);

    public abstract void onFailure(DPSError error);
}
