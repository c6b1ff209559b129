/*
 * Names the live room to destroy by its ID. The no-argument form uses an empty string, which
 * toString prints as DestroyLiveReq{liveId=}.
 */
package com.alibaba.dingpaas.room;

/*DestroyLiveReq：销毁直播房间请求*/
public final class DestroyLiveReq {
    //直播房间id
    public String liveId;

    public DestroyLiveReq(
            String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }

    @Override
    public String toString() {
        return "DestroyLiveReq{" +
                "liveId=" + liveId +
                "}";
    }

    public DestroyLiveReq() {
        liveId = "";
    }

}
