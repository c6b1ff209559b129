/*
 * Describes an audio-video meeting to create: the creator ID and nickname, a title, planned start
 * and end times as longs, and a free-form extension string. Values are public fields, also read
 * through getters, and toString prints them in declaration order.
 */
package com.alibaba.dingpaas.room;

/*CreateRtcReq：创建音视频会议请求*/
public final class CreateRtcReq {
    //会议创建者 Id
    public String anchorId;
    //会议创建者昵称
    public String anchorNickname;
    //会议标题
    public String title;
    // 会议预计开始时间
    public long preStartTime;
    // 会议预计结束时间
    public long preEndTime;
    // 扩展字段
    public String extension;

    /**
     * Three String parameters come first and two longs follow, so swapping title with nickname, or
     * start with end, still compiles and silently misassigns.
     */
    public CreateRtcReq(
            String anchorId,
            String anchorNickname,
            String title,
            long preStartTime,
            long preEndTime,
            String extension) {
        this.anchorId = anchorId;
        this.anchorNickname = anchorNickname;
        this.title = title;
        this.preStartTime = preStartTime;
        this.preEndTime = preEndTime;
        this.extension = extension;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public String getExtension() {
        return extension;
    }

    public long getPreEndTime() {
        return preEndTime;
    }

    public long getPreStartTime() {
        return preStartTime;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "CreateRtcReq{" +
                "anchorId=" + anchorId +
                "," + "anchorNickname=" + anchorNickname +
                "," + "title=" + title +
                "," + "preStartTime=" + preStartTime +
                "," + "preEndTime=" + preEndTime +
                "," + "extension=" + extension +
                "}";
    }

    /**
     * Every field gets a default: strings empty and both times 0, so no field is null.
     */
    public CreateRtcReq() {
        anchorId = "";
        anchorNickname = "";
        title = "";
        preStartTime = 0;
        preEndTime = 0;
        extension = "";
    }

}
