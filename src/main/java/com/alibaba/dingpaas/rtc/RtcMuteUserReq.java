/*
 * Request for RtcManager.rtcMuteUser holding the conference, the target user and an open flag. The
 * fields are public and mutable, so the getters and direct field access always see the same
 * values.
 */
package com.alibaba.dingpaas.rtc;

/** 会议静音用户 请求参数 */
public final class RtcMuteUserReq {
    /** 会议 ID */
    public String confId;

    /** 用户 ID */
    public String userId;

    public boolean open;

    /**
     * Assigns the arguments unchecked, so null IDs are accepted and printed as null by toString.
     */
    public RtcMuteUserReq(String confId, String userId, boolean open) {
        this.confId = confId;
        this.userId = userId;
        this.open = open;
    }

    public String getConfId() {
        return this.confId;
    }

    public boolean getOpen() {
        return this.open;
    }

    public String getUserId() {
        return this.userId;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("RtcMuteUserReq");
        {
            s.append("{");
            s.append("confId=");
            s.append(this.confId);
            s.append(",");
            s.append("userId=");
            s.append(this.userId);
            s.append(",");
            s.append("open=");
            s.append(this.open);
            s.append("}");
        }
        return s.toString();
    }

    // Empty constructor.
    public RtcMuteUserReq() {
        // toString on a default instance yields RtcMuteUserReq{confId=,userId=,open=false}.
        this.confId = "";
        this.userId = "";
        this.open = false;
    }
}
