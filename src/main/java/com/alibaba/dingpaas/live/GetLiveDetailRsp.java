/*
 * Holds the LiveInfo returned for a live room detail lookup. The no-argument form leaves liveInfo
 * null, and toString then prints liveInfo=null.
 */
package com.alibaba.dingpaas.live;

/*GetLiveDetailRsp：获取直播间详情的请求结果*/
public final class GetLiveDetailRsp {
    //直播间信息
    public LiveInfo liveInfo;

    public GetLiveDetailRsp(
            LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    @Override
    public String toString() {
        return "GetLiveDetailRsp{" +
                "liveInfo=" + liveInfo +
                "}";
    }

    public GetLiveDetailRsp() {
    }

}
