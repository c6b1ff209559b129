/*
 * Carries the live room ID sent when a stream push is created. The no-argument form sets it to an
 * empty string, and toString prints it as PublishLiveReq{liveId=...}.
 */
package com.alibaba.dingpaas.live;

/*PublishLiveReq：推流创建时信息上传业务服务端的请求*/
public final class PublishLiveReq {
    //直播房间id
    public String liveId;

    public PublishLiveReq(
            String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }

    @Override
    public String toString() {
        return "PublishLiveReq{" +
                "liveId=" + liveId +
                "}";
    }

    public PublishLiveReq() {
        liveId = "";
    }

}
