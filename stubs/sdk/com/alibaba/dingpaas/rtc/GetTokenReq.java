// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): request of RtcManager.
package com.alibaba.dingpaas.rtc;

/** Plain data holder; its fields are not known here. */
public final class GetTokenReq {

    public GetTokenReq() {
    }
}
