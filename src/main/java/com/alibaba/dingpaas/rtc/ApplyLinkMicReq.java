/*
 * Carries a conference id and an apply flag in public mutable fields, with matching getters and a
 * toString that concatenates both.
 */
package com.alibaba.dingpaas.rtc;

public final class ApplyLinkMicReq {
    public String confId;
    public boolean apply;

    public ApplyLinkMicReq(String confId, boolean apply) {
        this.confId = confId;
        this.apply = apply;
    }

    public boolean getApply() {
        return apply;
    }

    public String getConfId() {
        return confId;
    }

    @Override
    public String toString() {
        return "ApplyLinkMicReq{" +
                "confId=" + confId +
                "," + "apply=" + apply +
                "}";
    }

    /**
     * Defaults apply to true, so a request built with no arguments applies unless the field is
     * changed afterwards.
     */
    public ApplyLinkMicReq() {
        this.confId = "";
        this.apply = true;
    }
}
