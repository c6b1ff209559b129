/*
 * Carries a single live id as a public field, with a getter and a one-line toString.
 */
package com.alibaba.dingpaas.room;

public final class RoomLiveModel {
    /** 直播流水Id */
    public String liveId;

    public RoomLiveModel(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return this.liveId;
    }

    @Override
    public String toString() {
        return "RoomLiveModel{" + "liveId=" + liveId + "}";
    }

    /**
     * Leaves liveId null rather than empty.
     */
    public RoomLiveModel() {}
}
