// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of WbManager.pauseWhiteboardRecording.
package com.alibaba.dingpaas.wb;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of pauseWhiteboardRecording: onSuccess with the response, or onFailure with the SDK error. */
public abstract class PauseWhiteboardRecordingCb {
    public abstract void onSuccess(PauseWhiteboardRecordingRsp rsp);

    public abstract void onFailure(DPSError error);
}
