/*
 * Collects what is needed to create a live room: the anchor, a title, planned start and end times
 * as longs, and an introduction.
 */
package com.alibaba.dingpaas.room;

/*CreateLiveReq：创建直播房间请求*/
public final class CreateLiveReq {
    //主播ID
    public String anchorId;
    //直播标题
    public String title;
    //预计开始时间
    public long preStartDate;
    //预计结束时间
    public long preEndDate;
    //介绍
    public String introduction;

    /**
     * Stores the arguments as given. Nothing here checks that preStartDate comes before
     * preEndDate, and nothing checks the strings for null.
     */
    public CreateLiveReq(
            String anchorId,
            String title,
            long preStartDate,
            long preEndDate,
            String introduction) {
        this.anchorId = anchorId;
        this.title = title;
        this.preStartDate = preStartDate;
        this.preEndDate = preEndDate;
        this.introduction = introduction;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getPreEndDate() {
        return preEndDate;
    }

    public long getPreStartDate() {
        return preStartDate;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "CreateLiveReq{" +
                "anchorId=" + anchorId +
                "," + "title=" + title +
                "," + "preStartDate=" + preStartDate +
                "," + "preEndDate=" + preEndDate +
                "," + "introduction=" + introduction +
                "}";
    }

    /**
     * Sets all five fields, strings to empty and both times to 0, so toString gives
     * CreateLiveReq{anchorId=,title=,preStartDate=0,preEndDate=0,introduction=}.
     */
    public CreateLiveReq() {
        anchorId = "";
        title = "";
        preStartDate = 0;
        preEndDate = 0;
        introduction = "";
    }

}
