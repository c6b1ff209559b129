/*
 * Wraps the live room ID used to ask for that room's details. The no-argument form starts it as an
 * empty string rather than null.
 */
package com.alibaba.dingpaas.live;

/*GetLiveDetailReq：获取直播间详情的请求*/
public final class GetLiveDetailReq {
    //直播间id
    public String liveId;

    public GetLiveDetailReq(
            String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }

    @Override
    public String toString() {
        return "GetLiveDetailReq{" +
                "liveId=" + liveId +
                "}";
    }

    public GetLiveDetailReq() {
        liveId = "";
    }

}
