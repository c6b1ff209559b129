// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of WbManager.startWhiteboardRecording.
package com.alibaba.dingpaas.wb;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of startWhiteboardRecording: onSuccess with the response, or onFailure with the SDK error. */
public abstract class StartWhiteboardRecordingCb {
    public abstract void onSuccess(StartWhiteboardRecordingRsp rsp);

    public abstract void onFailure(DPSError error);
}
