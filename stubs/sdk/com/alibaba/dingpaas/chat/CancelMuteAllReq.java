// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): request of ChatManager.
package com.alibaba.dingpaas.chat;

/** Plain data holder; its fields are not known here. */
public final class CancelMuteAllReq {

    public CancelMuteAllReq() {
    }
}
