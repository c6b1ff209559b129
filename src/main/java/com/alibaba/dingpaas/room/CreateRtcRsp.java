/*
 * Holds the reply to a meeting creation: the meeting ID, a media configuration string, and the
 * source and source ID the meeting belongs to. All four values are plain strings.
 */
package com.alibaba.dingpaas.room;

/*CreateRtcRsp：创建音视频会议请求结果*/
public final class CreateRtcRsp {
    // 会议 Id
    public String conferenceId;
    // 音视频媒体配置
    public String mediaConfig;
    // 会议所属信息来源
    public String source;
    // 会议所属信息来源的 Id
    public String sourceId;

    /**
     * All four parameters are Strings, so the compiler cannot catch a wrong order. They land in
     * the fields in the order given.
     */
    public CreateRtcRsp(
            String conferenceId,
            String mediaConfig,
            String source,
            String sourceId) {
        this.conferenceId = conferenceId;
        this.mediaConfig = mediaConfig;
        this.source = source;
        this.sourceId = sourceId;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getMediaConfig() {
        return mediaConfig;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    @Override
    public String toString() {
        return "CreateRtcRsp{" +
                "conferenceId=" + conferenceId +
                "," + "mediaConfig=" + mediaConfig +
                "," + "source=" + source +
                "," + "sourceId=" + sourceId +
                "}";
    }

    /**
     * Starts every field as an empty string.
     */
    public CreateRtcRsp() {
        conferenceId = "";
        mediaConfig = "";
        source = "";
        sourceId = "";
    }

}
