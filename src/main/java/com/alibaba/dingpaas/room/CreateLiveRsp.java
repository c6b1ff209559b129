/*
 * Holds the result of creating a live room: identifiers and title, the play, push and live
 * addresses, creation and end times, planned start and end times, a duration, a status code and an
 * introduction. Every field is public and also has a getter. toString lists all thirteen fields in
 * declaration order, which differs from the alphabetical order of the getters.
 */
package com.alibaba.dingpaas.room;

/*CreateLiveRsp：创建直播房间请求结果*/
public final class CreateLiveRsp {
    //直播主播ID
    public String anchorId;
    //直播ID
    public String liveId;
    //直播标题
    public String title;
    //播放地址
    public String playUrl;
    //直播创建时间
    public long createDate;
    //直播结束时间
    public long endDate;
    //预计直播开始时间
    public long preStartDate;
    //预计直播结束时间
    public long preEndDate;
    //直播时长
    public long duration;
    //推流地址
    public String pushUrl;
    //直播地址
    public String liveUrl;
    //状态
    public int status;
    //介绍
    public String introduction;

    /**
     * Takes all thirteen values in field order. Four Strings lead, then five longs from createDate
     * to duration, so swapped arguments within either run still compile.
     */
    public CreateLiveRsp(
            String anchorId,
            String liveId,
            String title,
            String playUrl,
            long createDate,
            long endDate,
            long preStartDate,
            long preEndDate,
            long duration,
            String pushUrl,
            String liveUrl,
            int status,
            String introduction) {
        this.anchorId = anchorId;
        this.liveId = liveId;
        this.title = title;
        this.playUrl = playUrl;
        this.createDate = createDate;
        // endDate is passed in rather than derived, and nothing here computes duration from
        // createDate and endDate.
        this.endDate = endDate;
        this.preStartDate = preStartDate;
        this.preEndDate = preEndDate;
        this.duration = duration;
        this.pushUrl = pushUrl;
        this.liveUrl = liveUrl;
        this.status = status;
        this.introduction = introduction;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getPreEndDate() {
        return preEndDate;
    }

    public long getPreStartDate() {
        return preStartDate;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Strings print without quotes, so an empty title shows as title= and a null one as
        // title=null.
        return "CreateLiveRsp{" +
                "anchorId=" + anchorId +
                "," + "liveId=" + liveId +
                "," + "title=" + title +
                "," + "playUrl=" + playUrl +
                "," + "createDate=" + createDate +
                "," + "endDate=" + endDate +
                "," + "preStartDate=" + preStartDate +
                "," + "preEndDate=" + preEndDate +
                "," + "duration=" + duration +
                "," + "pushUrl=" + pushUrl +
                "," + "liveUrl=" + liveUrl +
                "," + "status=" + status +
                "," + "introduction=" + introduction +
                "}";
    }

    /**
     * All thirteen fields get a non-null default: empty strings and zero numbers.
     */
    public CreateLiveRsp() {
        anchorId = "";
        liveId = "";
        title = "";
        playUrl = "";
        createDate = 0;
        endDate = 0;
        preStartDate = 0;
        preEndDate = 0;
        duration = 0;
        pushUrl = "";
        liveUrl = "";
        status = 0;
        introduction = "";
    }

}
