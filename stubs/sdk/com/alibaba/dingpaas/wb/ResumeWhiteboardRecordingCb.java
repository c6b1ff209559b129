// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of WbManager.resumeWhiteboardRecording.
package com.alibaba.dingpaas.wb;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of resumeWhiteboardRecording: onSuccess with the response, or onFailure with the SDK error. */
public abstract class ResumeWhiteboardRecordingCb {
    public abstract void onSuccess(ResumeWhiteboardRecordingRsp rsp);

    public abstract void onFailure(DPSError error);
}
