// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): kind of a media host.
package com.alibaba.dingpaas.base;

/** Kind of a DPSMediaHost; only the value the SDK classes here use is known. */
public enum DPSMediaHostType {
    MEDIA_HOST_TYPE_AUTH
}
