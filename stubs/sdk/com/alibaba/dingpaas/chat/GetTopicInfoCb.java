// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of ChatManager.getTopicInfo.
package com.alibaba.dingpaas.chat;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of getTopicInfo: onSuccess with the response, or onFailure with the SDK error. */
public abstract class GetTopicInfoCb {
    public abstract void onSuccess(GetTopicInfoRsp rsp);

    public abstract void onFailure(DPSError error);
}
