/*
 * Request for RtcManager.shareScreen carrying the conference ID and the on/off switch. It provides
 * getters and a toString.
 */
package com.alibaba.dingpaas.rtc;

/** 共享会议 请求参数 */
public final class ShareScreenReq {
    /** 会议 ID */
    public String confId;

    /** 开关 */
    public boolean open;

    /**
     * Stores both arguments as given, without checking the conference ID.
     */
    public ShareScreenReq(String confId, boolean open) {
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
        s.append("ShareScreenReq");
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
    public ShareScreenReq() {
        // Defaults to an empty conference ID with the switch off.
        this.confId = "";
        this.open = false;
    }
}
