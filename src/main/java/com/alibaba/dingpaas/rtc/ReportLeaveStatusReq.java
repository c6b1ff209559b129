/*
 * Carries the conference id being left and an error code string, both stored as given.
 */
package com.alibaba.dingpaas.rtc;

public final class ReportLeaveStatusReq {
    public String confId;
    public String errorCode;

    public ReportLeaveStatusReq(String confId,
                                String errorCode) {
        this.confId = confId;
        this.errorCode = errorCode;
    }

    public String getConfId() {
        return confId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ReportLeaveStatusReq{" +
                "confId=" + confId +
                "," + "errorCode=" + errorCode +
                "}";
    }

    /**
     * Both fields start as "", so an unfilled leave report has an empty error code rather than
     * null and prints ReportLeaveStatusReq{confId=,errorCode=}.
     */
    public ReportLeaveStatusReq() {
        this.confId = "";
        this.errorCode = "";
    }
}
