// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): error domain of a DPSError.
package com.alibaba.dingpaas.base;

/** Where a DPSError came from. */
public enum DPSErrDomain {
    DPS_ERR_DOMAIN_CLIENT,
    DPS_ERR_DOMAIN_SERVER
}
