/*
 * Models one command message in a live session: a cmd string, a coach value, two timestamps, a
 * drill id, up to three string values and a version, each bound to its JSON key by
 * @SerializedName. The public constants are cmd values that callers can match against getCmd, and
 * COACH_HIDE is a value for the coach field. Nothing here checks that a received cmd is one of the
 * constants.
 */
package com.fenratia.gkid.network.live;

import com.google.gson.annotations.SerializedName;

public class LiveCmdMsg {

    /**
     * These constants are the literal strings on the wire; changing one stops any comparison with
     * received cmd values from matching.
     */
    public static final String CMD_VIEW_NUMBER = "viewer_number";
    public static final String CMD_PRACTICE = "practice";
    public static final String CMD_REST = "rest";
    public static final String CMD_SEND_SCORE = "send_score";
    public static final String CMD_GET_RANK = "get_rank";
    public static final String CMD_SCORE_RANK = "score_rank";
    public static final String CMD_STOP_LIVE = "stop_live";
    public static final String CMD_OPEN_DRILL = "open_drill";
    public static final String CMD_FINISH_DRILL = "finish_dirll";
    public static final String CMD_ENCOURAGE = "encourage";

    public static final String COACH_HIDE = "hide";

    @SerializedName("cmd")
    private String cmd;
    @SerializedName("coach")
    private String coach;
    /**
     * Both timestamps are boxed Longs and stay null when absent, so unboxing them without a check
     * throws a NullPointerException.
     */
    @SerializedName("init_ts")
    private Long initTs;
    @SerializedName("live_course_drill_id")
    private String liveCourseDrillId;
    @SerializedName("target_ts")
    private Long targetTs;
    /**
     * The three values are plain strings with no typed meaning here; any reading of them per
     * command happens in callers.
     */
    @SerializedName("value")
    private String value;
    @SerializedName("value_1")
    private String value1;
    @SerializedName("value_2")
    private String value2;
    @SerializedName("version")
    private Integer version;

    public String getCmd() {
        return cmd;
    }

    public String getCoach() {
        return coach;
    }

    public Long getInitTs() {
        return initTs;
    }

    public String getLiveCourseDrillId() {
        return liveCourseDrillId;
    }

    public Long getTargetTs() {
        return targetTs;
    }

    public String getValue() {
        return value;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public Integer getVersion() {
        return version;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public void setInitTs(Long initTs) {
        this.initTs = initTs;
    }

    public void setLiveCourseDrillId(String liveCourseDrillId) {
        this.liveCourseDrillId = liveCourseDrillId;
    }

    public void setTargetTs(Long targetTs) {
        this.targetTs = targetTs;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
