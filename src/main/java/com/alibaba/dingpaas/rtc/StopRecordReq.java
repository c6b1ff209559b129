/*
 * Request for RtcManager.stopRecord carrying only the conference ID. It provides a getter and a
 * toString such as StopRecordReq{confId=c1}.
 */
package com.alibaba.dingpaas.rtc;

/** 停止会议录制 请求参数 */
public final class StopRecordReq {
    public String confId;

    public StopRecordReq(String confId) {
        this.confId = confId;
    }

    public String getConfId() {
        return this.confId;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("StopRecordReq");
        {
            s.append("{");
            s.append("confId=");
            s.append(this.confId);
            s.append("}");
        }
        return s.toString();
    }

    // Empty constructor.
    public StopRecordReq() {
        // Uses an empty string rather than null for the conference ID.
        this.confId = "";
    }
}
