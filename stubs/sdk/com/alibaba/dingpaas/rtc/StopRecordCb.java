// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.stopRecord.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of stopRecord: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class StopRecordCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
