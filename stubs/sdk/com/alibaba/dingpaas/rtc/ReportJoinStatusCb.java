// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): callback of RtcManager.reportJoinStatus.
package com.alibaba.dingpaas.rtc;

import com.alibaba.dingpaas.base.DPSError;

/** Answer of reportJoinStatus: onSuccess with the response, or onFailure with the SDK error. */
public abstract class ReportJoinStatusCb {
    public abstract void onSuccess(ReportJoinStatusRsp rsp);

    public abstract void onFailure(DPSError error);
}
