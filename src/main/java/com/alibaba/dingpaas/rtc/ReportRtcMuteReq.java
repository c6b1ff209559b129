/*
 * Pairs a conference id with an open flag for reporting mute state.
 */
package com.alibaba.dingpaas.rtc;

public final class ReportRtcMuteReq {
    public String confId;
    /**
     * true表示开启
     **/
    public boolean open;

    public ReportRtcMuteReq(String confId, boolean open) {
        this.confId = confId;
        this.open = open;
    }

    public String getConfId() {
        return confId;
    }

    public boolean getOpen() {
        return open;
    }

    @Override
    public String toString() {
        return "ReportRtcMuteReq{" +
                "confId=" + confId +
                "," + "open=" + open +
                "}";
    }

    /**
     * Defaults open to false, the opposite of the value that the field's own comment marks as on.
     */
    public ReportRtcMuteReq() {
        this.confId = "";
        this.open = false;
    }
}
