/*
 * Holds the conference ID and an open flag for RtcManager.rtcMuteAll. It provides getters and a
 * toString that prints both fields.
 */
package com.alibaba.dingpaas.rtc;

/** 会议静音全员 请求参数 */
public final class RtcMuteAllReq {
    /** 会议 ID */
    public String confId;

    public boolean open;

    public RtcMuteAllReq(String confId, boolean open) {
        this.confId = confId;
        this.open = open;
    }

    public String getConfId() {
        return this.confId;
    }

    public boolean getOpen() {
        return this.open;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("RtcMuteAllReq");
        {
            s.append("{");
            s.append("confId=");
            s.append(this.confId);
            s.append(",");
            s.append("open=");
            s.append(this.open);
            s.append("}");
        }
        return s.toString();
    }

    // Empty constructor.
    public RtcMuteAllReq() {
        // Starts with an empty conference ID and open set to false rather than null, so toString
        // prints RtcMuteAllReq{confId=,open=false}.
        this.confId = "";
        this.open = false;
    }
}
