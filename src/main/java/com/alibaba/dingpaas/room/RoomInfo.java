/*
 * Holds a room's id, title, notice, owner id, two counters and plugin instance data as public
 * mutable fields. The full constructor fills them all at once, the no-argument one gives empty
 * defaults, the getters return the fields unchanged, and toString joins them into one readable
 * line.
 */
package com.alibaba.dingpaas.room;

/** 在房间中维护的一个对象，表示房间中各种信息，包括房间的id、title、通知、owner等 */
public final class RoomInfo {
    public String roomId;

    public String title;

    public String notice;

    public String ownerId;

    public int uv;

    public int onlineCount;

    public PluginInstanceInfo pluginInstanceInfo;

    /**
     * Stores each argument as given with no null or range checks, so null strings or negative
     * counts pass through unchanged.
     */
    public RoomInfo(
            String roomId,
            String title,
            String notice,
            String ownerId,
            int uv,
            int onlineCount,
            PluginInstanceInfo pluginInstanceInfo) {
        this.roomId = roomId;
        this.title = title;
        this.notice = notice;
        this.ownerId = ownerId;
        this.uv = uv;
        this.onlineCount = onlineCount;
        this.pluginInstanceInfo = pluginInstanceInfo;
    }

    public String getNotice() {
        return this.notice;
    }

    public int getOnlineCount() {
        return this.onlineCount;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public PluginInstanceInfo getPluginInstanceInfo() {
        return this.pluginInstanceInfo;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getTitle() {
        return this.title;
    }

    public int getUv() {
        return this.uv;
    }

    /**
     * String concatenation prints any null field as null and uses the plugin instance's own
     * toString, so that part of the text depends on that type.
     */
    @Override
    public String toString() {
        return "RoomInfo{"
                + "roomId="
                + roomId
                + ","
                + "title="
                + title
                + ","
                + "notice="
                + notice
                + ","
                + "ownerId="
                + ownerId
                + ","
                + "uv="
                + uv
                + ","
                + "onlineCount="
                + onlineCount
                + ","
                + "pluginInstanceInfo="
                + pluginInstanceInfo
                + "}";
    }

    /**
     * Strings start empty and counts start at zero, but pluginInstanceInfo is left null, so
     * callers of getPluginInstanceInfo must handle null.
     */
    public RoomInfo() {
        this.roomId = "";
        this.title = "";
        this.notice = "";
        this.ownerId = "";
        this.uv = 0;
        this.onlineCount = 0;
    }
}
