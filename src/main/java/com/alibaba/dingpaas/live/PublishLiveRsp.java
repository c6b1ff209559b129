/*
 * Holds the reply after a push is registered: the room ID, the push and pull addresses and a
 * numeric room status. Each value is exposed both as a public field and through a getter.
 */
package com.alibaba.dingpaas.live;

/*PublishLiveRsp：推流信息上传业务服务端的应答*/
public final class PublishLiveRsp {
    //直播房间id
    public String liveId;
    //推流地址
    public String pushUrl;
    //拉流地址
    public String liveUrl;
    //直播间状态
    public int status;

    /**
     * Three String parameters come before the int, so swapping pushUrl and liveUrl still compiles.
     */
    public PublishLiveRsp(
            String liveId,
            String pushUrl,
            String liveUrl,
            int status) {
        this.liveId = liveId;
        this.pushUrl = pushUrl;
        this.liveUrl = liveUrl;
        this.status = status;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "PublishLiveRsp{" +
                "liveId=" + liveId +
                "," + "pushUrl=" + pushUrl +
                "," + "liveUrl=" + liveUrl +
                "," + "status=" + status +
                "}";
    }

    /**
     * Defaults all three strings to empty and status to 0, so no field is null after this
     * constructor.
     */
    public PublishLiveRsp() {
        liveId = "";
        pushUrl = "";
        liveUrl = "";
        status = 0;
    }

}
