/*
 * Pairs a conference id with an open flag for a camera operation.
 */
package com.alibaba.dingpaas.rtc;

public final class OperateCameraReq {
    public String confId;
    public boolean open;

    public OperateCameraReq(String confId, boolean open) {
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
        return "OperateCameraReq{" +
                "confId=" + confId +
                "," + "open=" + open +
                "}";
    }

    /**
     * The flag defaults to false here, whereas ApplyLinkMicReq and ApproveLinkMicReq default their
     * flags to true.
     */
    public OperateCameraReq() {
        this.confId = "";
        this.open = false;
    }
}
