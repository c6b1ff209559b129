// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of ChatManager.listComment.
package com.alibaba.dingpaas.chat;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of listComment: onSuccess with the response, or onFailure with the SDK error. */
public abstract class ListCommentCb {
    public abstract void onSuccess(ListCommentRsp rsp);

    public abstract void onFailure(DPSError error);
}
