// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of LiveManager.publishLive.
package com.alibaba.dingpaas.live;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of publishLive: onSuccess with the response, or onFailure with the SDK error. */
public abstract class PublishLiveCb {
    public abstract void onSuccess(PublishLiveRsp rsp);

    public abstract void onFailure(DPSError error);
}
