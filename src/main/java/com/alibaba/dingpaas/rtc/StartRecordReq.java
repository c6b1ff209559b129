/*
 * Request for RtcManager.startRecord carrying only the conference ID. It provides a getter and a
 * toString such as StartRecordReq{confId=c1}.
 */
package com.alibaba.dingpaas.rtc;

/** 开始会议录制 请求参数 */
public final class StartRecordReq {
    public String confId;

    public StartRecordReq(String confId) {
        this.confId = confId;
    }

    public String getConfId() {
        return this.confId;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("StartRecordReq");
        {
            s.append("{");
            s.append("confId=");
            s.append(this.confId);
            s.append("}");
        }
        return s.toString();
    }

    // Empty constructor.
    public StartRecordReq() {
        // Uses an empty string rather than null for the conference ID.
        this.confId = "";
    }
}
