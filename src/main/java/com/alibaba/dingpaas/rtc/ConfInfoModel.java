/*
 * Gathers the descriptive values of one conference, including ids, title, timing values, source,
 * anchor and playback data, together with its users as ConfUserModel entries. The full constructor
 * stores every argument as given, with no checks or copies. The no-arg constructor fills strings
 * with "" and numbers with 0. Public fields and getters expose the same references, so a change
 * made through either is seen by every holder. toString nests each user's own toString through the
 * list.
 */
package com.alibaba.dingpaas.rtc;

import java.util.ArrayList;

public final class ConfInfoModel {
    public String tenantId;
    public String appId;
    public String roomId;
    public String confId;
    /**
     * Holds the caller's list object itself, because the constructor keeps the passed reference,
     * so later changes to that list show up here.
     */
    public ArrayList<ConfUserModel> userList;
    public String title;
    /**
     * Status and source are plain ints with no range check, and the no-arg constructor sets both
     * to 0.
     */
    public int status;
    /**
     * The time fields and duration are stored independently; nothing in this class derives
     * duration from startTime and endTime or checks their order.
     */
    public long preStartTime;
    public long preEndTime;
    public long startTime;
    public long endTime;
    public long duration;
    public int source;
    public String sourceId;
    public String extension;
    public String anchorId;
    public String anchorNickname;
    public String playbackUrl;

    public ConfInfoModel(String tenantId,
                         String appId,
                         String roomId,
                         String confId,
                         ArrayList<ConfUserModel> userList,
                         String title,
                         int status,
                         long preStartTime,
                         long preEndTime,
                         long startTime,
                         long endTime,
                         long duration,
                         int source,
                         String sourceId,
                         String extension,
                         String anchorId,
                         String anchorNickname,
                         String playbackUrl) {
        this.tenantId = tenantId;
        this.appId = appId;
        this.roomId = roomId;
        this.confId = confId;
        this.userList = userList;
        this.title = title;
        this.status = status;
        this.preStartTime = preStartTime;
        this.preEndTime = preEndTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.source = source;
        this.sourceId = sourceId;
        this.extension = extension;
        this.anchorId = anchorId;
        this.anchorNickname = anchorNickname;
        this.playbackUrl = playbackUrl;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public String getAppId() {
        return appId;
    }

    public String getConfId() {
        return confId;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExtension() {
        return extension;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public long getPreEndTime() {
        return preEndTime;
    }

    public long getPreStartTime() {
        return preStartTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list, not a copy, and after the no-arg constructor it is null, so callers
     * must check before iterating.
     */
    public ArrayList<ConfUserModel> getUserList() {
        return userList;
    }

    @Override
    public String toString() {
        // Relies on ArrayList.toString for userList, which prints each element's
        // ConfUserModel.toString inside square brackets, e.g.
        // userList=[ConfUserModel{userId=u1,...}]; a null list prints userList=null.
        return "ConfInfoModel{" +
                "tenantId=" + tenantId +
                "," + "appId=" + appId +
                "," + "roomId=" + roomId +
                "," + "confId=" + confId +
                "," + "userList=" + userList +
                "," + "title=" + title +
                "," + "status=" + status +
                "," + "preStartTime=" + preStartTime +
                "," + "preEndTime=" + preEndTime +
                "," + "startTime=" + startTime +
                "," + "endTime=" + endTime +
                "," + "duration=" + duration +
                "," + "source=" + source +
                "," + "sourceId=" + sourceId +
                "," + "extension=" + extension +
                "," + "anchorId=" + anchorId +
                "," + "anchorNickname=" + anchorNickname +
                "," + "playbackUrl=" + playbackUrl +
                "}";
    }

    /**
     * Leaves userList unset, so it stays null until assigned, while every string field becomes ""
     * and every number 0.
     */
    public ConfInfoModel() {
        this.tenantId = "";
        this.appId = "";
        this.roomId = "";
        this.confId = "";
        this.title = "";
        this.status = 0;
        this.preStartTime = 0;
        this.preEndTime = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.duration = 0;
        this.source = 0;
        this.sourceId = "";
        this.extension = "";
        this.anchorId = "";
        this.anchorNickname = "";
        this.playbackUrl = "";
    }
}
