// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of WbManager.
package com.alibaba.dingpaas.wb;

import com.alibaba.dingpaas.base.DPSError;

/** Result callback of a WbManager call; the native SDK calls exactly one of the two methods. */
public abstract class StartWhiteboardRecordingCb {
    public abstract void onSuccess(StartWhiteboardRecordingRsp rsp);

    public abstract void onFailure(DPSError error);
}
