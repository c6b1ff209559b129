/*
 * Records one user's presence in a conference: identity, extension, user, camera and micphone
 * status ints, source, device, enter and leave times, tenant and duration. Values arrive only
 * through the full constructor or through writes to the public fields. Nothing here validates or
 * derives them. ConfInfoModel and the list responses hold these entries in ArrayLists and print
 * them through this toString.
 */
package com.alibaba.dingpaas.rtc;

public final class ConfUserModel {
    public String userId;
    public String nickname;
    public String extension;
    public int status;
    /**
     * Kept as a String, unlike the int status fields, and defaults to "" rather than null.
     */
    public String errorCode;
    /**
     * Both device status ints default to 1 in the no-arg constructor, while ReportJoinStatusReq
     * defaults its matching fields to 0, so code comparing the two must not assume equal defaults.
     */
    public int cameraStatus;
    public int micphoneStatus;
    public int source;
    /**
     * Named soueceId, unlike sourceId in ReportJoinStatusReq and ConfInfoModel, so copying values
     * between these classes needs an explicit mapping.
     */
    public String soueceId;
    public String deviceId;
    /**
     * enterTime, leveaTime and duration are independent longs; duration is not computed from the
     * other two here.
     */
    public long enterTime;
    public long leveaTime;
    public String tenantId;
    public long duration;

    public ConfUserModel(String userId,
                         String nickname,
                         String extension,
                         int status,
                         String errorCode,
                         int cameraStatus,
                         int micphoneStatus,
                         int source,
                         String soueceId,
                         String deviceId,
                         long enterTime,
                         long leveaTime,
                         String tenantId,
                         long duration) {
        this.userId = userId;
        this.nickname = nickname;
        this.extension = extension;
        this.status = status;
        this.errorCode = errorCode;
        this.cameraStatus = cameraStatus;
        this.micphoneStatus = micphoneStatus;
        this.source = source;
        this.soueceId = soueceId;
        this.deviceId = deviceId;
        this.enterTime = enterTime;
        this.leveaTime = leveaTime;
        this.tenantId = tenantId;
        this.duration = duration;
    }

    public int getCameraStatus() {
        return cameraStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getDuration() {
        return duration;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getExtension() {
        return extension;
    }

    public long getLeveaTime() {
        return leveaTime;
    }

    public int getMicphoneStatus() {
        return micphoneStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSoueceId() {
        return soueceId;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Prints every field without quoting, so a nickname containing a comma or a brace makes
        // the output ambiguous to parse.
        return "ConfUserModel{" +
                "userId=" + userId +
                "," + "nickname=" + nickname +
                "," + "extension=" + extension +
                "," + "status=" + status +
                "," + "errorCode=" + errorCode +
                "," + "cameraStatus=" + cameraStatus +
                "," + "micphoneStatus=" + micphoneStatus +
                "," + "source=" + source +
                "," + "soueceId=" + soueceId +
                "," + "deviceId=" + deviceId +
                "," + "enterTime=" + enterTime +
                "," + "leveaTime=" + leveaTime +
                "," + "tenantId=" + tenantId +
                "," + "duration=" + duration +
                "}";
    }

    /**
     * Every string becomes "" and every number 0, except cameraStatus and micphoneStatus, which
     * start at 1.
     */
    public ConfUserModel() {
        this.userId = "";
        this.nickname = "";
        this.extension = "";
        this.status = 0;
        this.errorCode = "";
        this.cameraStatus = 1;
        this.micphoneStatus = 1;
        this.source = 0;
        this.soueceId = "";
        this.deviceId = "";
        this.enterTime = 0;
        this.leveaTime = 0;
        this.tenantId = "";
        this.duration = 0;
    }
}
