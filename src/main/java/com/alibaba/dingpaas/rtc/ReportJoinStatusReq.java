/*
 * Reports a user's join outcome for a conference: source id, nickname, a join status int, an error
 * code string, and the camera and micphone status ints. The full constructor stores its seven
 * arguments in order, and the getters return them unchanged. No field is validated or derived
 * here.
 */
package com.alibaba.dingpaas.rtc;

public final class ReportJoinStatusReq {
    public String confId;
    public String sourceId;
    public String nickname;
    /**
     * The status fields are ints without range checks; the no-arg constructor gives joinStatus 3
     * and both device statuses 0.
     */
    public int joinStatus;
    public String errorCode;
    public int cameraStatus;
    public int micphoneStatus;

    /**
     * Argument order matters because several parameters share a type: swapping sourceId and
     * nickname, or two of the ints, still compiles but stores the wrong values.
     */
    public ReportJoinStatusReq(String confId,
                               String sourceId,
                               String nickname,
                               int joinStatus,
                               String errorCode,
                               int cameraStatus,
                               int micphoneStatus) {
        this.confId = confId;
        this.sourceId = sourceId;
        this.nickname = nickname;
        this.joinStatus = joinStatus;
        this.errorCode = errorCode;
        this.cameraStatus = cameraStatus;
        this.micphoneStatus = micphoneStatus;
    }

    public int getCameraStatus() {
        return cameraStatus;
    }

    public String getConfId() {
        return confId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public int getMicphoneStatus() {
        return micphoneStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSourceId() {
        return sourceId;
    }

    @Override
    public String toString() {
        return "ReportJoinStatusReq{" +
                "confId=" + confId +
                "," + "sourceId=" + sourceId +
                "," + "nickname=" + nickname +
                "," + "joinStatus=" + joinStatus +
                "," + "errorCode=" + errorCode +
                "," + "cameraStatus=" + cameraStatus +
                "," + "micphoneStatus=" + micphoneStatus +
                "}";
    }

    /**
     * joinStatus starts at 3, not 0, so code testing for an unfilled request cannot rely on a zero
     * join status.
     */
    public ReportJoinStatusReq() {
        this.confId = "";
        this.sourceId = "";
        this.nickname = "";
        this.joinStatus = 3;
        this.errorCode = "";
        this.cameraStatus = 0;
        this.micphoneStatus = 0;
    }
}
