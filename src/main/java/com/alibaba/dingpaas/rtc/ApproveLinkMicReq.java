/*
 * Bundles a conference id, a callee uid and an approve flag; the fields are public, so the getters
 * are only read conveniences over the same values.
 */
package com.alibaba.dingpaas.rtc;

public final class ApproveLinkMicReq {
    public String confId;
    public String calleeUid;
    public boolean approve;

    public ApproveLinkMicReq(String confId, String calleeUid, boolean approve) {
        this.confId = confId;
        this.calleeUid = calleeUid;
        this.approve = approve;
    }

    public boolean getApprove() {
        return approve;
    }

    public String getCalleeUid() {
        return calleeUid;
    }

    public String getConfId() {
        return confId;
    }

    @Override
    public String toString() {
        // Concatenates the fields without quoting, so new ApproveLinkMicReq("c1", "u2", false)
        // prints ApproveLinkMicReq{confId=c1,calleeUid=u2,approve=false}.
        return "ApproveLinkMicReq{" +
                "confId=" + confId +
                "," + "calleeUid=" + calleeUid +
                "," + "approve=" + approve +
                "}";
    }

    /**
     * As in ApplyLinkMicReq, the flag defaults to true and both ids to empty strings.
     */
    public ApproveLinkMicReq() {
        this.confId = "";
        this.calleeUid = "";
        this.approve = true;
    }
}
