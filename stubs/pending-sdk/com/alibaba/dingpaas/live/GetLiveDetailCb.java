// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of LiveManager.
package com.alibaba.dingpaas.live;

import com.alibaba.dingpaas.base.DPSError;

/** Result callback of a LiveManager call; the native SDK calls exactly one of the two methods. */
public abstract class GetLiveDetailCb {
    public abstract void onSuccess(GetLiveDetailRsp rsp);

    public abstract void onFailure(DPSError error);
}
