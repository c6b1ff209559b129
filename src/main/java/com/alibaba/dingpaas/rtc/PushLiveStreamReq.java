/*
 * Names a conference and an RTMP URL for its stream, both kept as plain strings.
 */
package com.alibaba.dingpaas.rtc;

public final class PushLiveStreamReq {
    public String confId;
    /**
     * 推流地址
     **/
    public String rtmpUrl;

    public PushLiveStreamReq(String confId, String rtmpUrl) {
        this.confId = confId;
        this.rtmpUrl = rtmpUrl;
    }

    public String getConfId() {
        return confId;
    }

    /**
     * Returns the URL exactly as stored, with no format check made in this class.
     */
    public String getRtmpUrl() {
        return rtmpUrl;
    }

    @Override
    public String toString() {
        return "PushLiveStreamReq{" +
                "confId=" + confId +
                "," + "rtmpUrl=" + rtmpUrl +
                "}";
    }

    /**
     * Both strings start as "", so an unfilled request carries an empty URL rather than null.
     */
    public PushLiveStreamReq() {
        this.confId = "";
        this.rtmpUrl = "";
    }
}
