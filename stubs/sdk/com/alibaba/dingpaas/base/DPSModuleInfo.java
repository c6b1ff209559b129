// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): module description returned by the *Module classes.
package com.alibaba.dingpaas.base;

/** Plain data holder; its fields are not known here. */
public final class DPSModuleInfo {

    public DPSModuleInfo() {
    }
}
