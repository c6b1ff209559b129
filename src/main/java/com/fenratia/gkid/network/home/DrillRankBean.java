/*
 * Holds one ranking row's values behind plain getters and setters with no checks or conversion.
 * Unset int fields read as 0 and unset strings as null, so callers must handle null text such as a
 * missing avatar or nickname.
 */
package com.fenratia.gkid.network.home;

public class DrillRankBean {
    private String record_id;
    private String nickname;
    private int level_no;
    private String avatar;
    /**
     * An int rather than a boolean, so callers compare it against the numeric value they expect.
     */
    private int in_frame_hall;
    private String rank_authority;
    /**
     * Kept as a String, not a boolean, so its value is whatever text was set and may be null.
     */
    private String detection_has_rope;
    /**
     * Defaults to 0 when never set.
     */
    private int rank_count;


    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLevel_no() {
        return level_no;
    }

    public void setLevel_no(int level_no) {
        this.level_no = level_no;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIn_frame_hall() {
        return in_frame_hall;
    }

    public void setIn_frame_hall(int in_frame_hall) {
        this.in_frame_hall = in_frame_hall;
    }

    public String getRank_authority() {
        return rank_authority;
    }

    public void setRank_authority(String rank_authority) {
        this.rank_authority = rank_authority;
    }

    public String getDetection_has_rope() {
        return detection_has_rope;
    }

    public void setDetection_has_rope(String detection_has_rope) {
        this.detection_has_rope = detection_has_rope;
    }

    public int getRank_count() {
        return rank_count;
    }

    public void setRank_count(int rank_count) {
        this.rank_count = rank_count;
    }
}
