// Stand-in for Aliyun DingPaaS (native room SDK, no public Maven coordinate): plugin instances of a room.
package com.alibaba.dingpaas.room;

/** Plain data holder; its fields are not known here. */
public final class PluginInstanceInfo {

    public PluginInstanceInfo() {
    }
}
