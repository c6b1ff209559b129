// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.operateCamera.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of operateCamera: onSuccess when the call went through, or onFailure with the SDK error. */
public abstract class OperateCameraCb {
    public abstract void onSuccess();

    public abstract void onFailure(DPSError error);
}
