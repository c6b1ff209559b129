// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of WbManager.stopWhiteboardRecording.
package com.alibaba.dingpaas.wb;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of stopWhiteboardRecording: onSuccess with the response, or onFailure with the SDK error. */
public abstract class StopWhiteboardRecordingCb {
    public abstract void onSuccess(StopWhiteboardRecordingRsp rsp);

    public abstract void onFailure(DPSError error);
}
