// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): live stream details.
package com.alibaba.dingpaas.live;

/** Plain data holder; its fields are not known here. */
public final class LiveInfo {

    public LiveInfo() {
    }
}
