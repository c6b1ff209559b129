/*
 * Data holder for one club activity entry: the drill played, the metric earned, score display
 * fields, a challenge status, like counts, the author's user id, nickname and avatar, an optional
 * video and optional challenger details. The outer class carries flat fields with get and set
 * accessors. VideoInfoBean groups the video's size and URLs and derives orientation from them,
 * while ChallengeInfo groups the challenger's avatar, nickname, count and success flag. Both
 * nested objects stay null until set, so readers must check video_info and challenge_user_info
 * before use.
 */
package com.fenratia.gkid.network.club;

public class ClubActivity {

    private boolean can_challenge;//true false  是否能挑战跟评论
    private int display_metric_base;//排行榜基数
    private String display_metric_unit;//100亲
    private String drill_display_name;//小矮人操最后一关
    private String drill_id;
    /**
     * Score kept as a string, unlike the numeric metric fields beside it.
     */
    private String drill_score;
    /**
     * Stored as a long; this class fixes no unit for it and does no conversion.
     */
    private long finished_time;
    /**
     * Fractional amount stored beside the integer metric_count; no code here derives one from the
     * other.
     */
    private float metric_amount;
    private int metric_count;
    private String metric_type;//energy
    private String metric_unit;//个
    private String playing_type;//first_watched_free second_watched_free all_watched_free game
    private String record_id;
    private String report_url;
    private String score_grade;//SS SABC S A B C 不是所有都有
    private boolean score_is_showed;//score SS SABC S A B C 外面显示个勾
    private String status;//conquer(挑战成功) challenge(待挑战)
    private String user_id;
    /**
     * Null until setVideo_info runs, so getVideo_info can return null.
     */
    private VideoInfoBean video_info;
    private String nick_name;
    private String avatar;
    /**
     * Stored independently of current_user_thumbed; changing one does not update the other, so
     * callers must keep the two in step themselves.
     */
    private int thumbed_counts;
    private boolean current_user_thumbed;
    /**
     * Stays null until set, and ChallengeInfo has its own avatar, nickname and metric count,
     * separate from this entry's fields of the same names.
     */
    private ChallengeInfo challenge_user_info;

    public String getAvatar() {
        return avatar;
    }

    public ChallengeInfo getChallenge_user_info() {
        return challenge_user_info;
    }

    /**
     * Returns the stored integer as is; no arithmetic with it happens in this class.
     */
    public int getDisplay_metric_base() {
        return display_metric_base;
    }

    public String getDisplay_metric_unit() {
        return display_metric_unit;
    }

    public String getDrill_display_name() {
        return drill_display_name;
    }

    public String getDrill_id() {
        return drill_id;
    }

    public String getDrill_score() {
        return drill_score;
    }

    public long getFinished_time() {
        return finished_time;
    }

    public float getMetric_amount() {
        return metric_amount;
    }

    public int getMetric_count() {
        return metric_count;
    }

    public String getMetric_type() {
        return metric_type;
    }

    public String getMetric_unit() {
        return metric_unit;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPlaying_type() {
        return playing_type;
    }

    public String getRecord_id() {
        return record_id;
    }

    public String getReport_url() {
        return report_url;
    }

    public String getScore_grade() {
        return score_grade;
    }

    public String getStatus() {
        return status;
    }

    public int getThumbed_counts() {
        return thumbed_counts;
    }

    public String getUser_id() {
        return user_id;
    }

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public boolean isCan_challenge() {
        return can_challenge;
    }

    public boolean isCurrent_user_thumbed() {
        return current_user_thumbed;
    }

    public boolean isScore_is_showed() {
        return score_is_showed;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCan_challenge(boolean can_challenge) {
        this.can_challenge = can_challenge;
    }

    /**
     * Stores the reference passed in, so passing null clears the challenger details.
     */
    public void setChallenge_user_info(ChallengeInfo challenge_user_info) {
        this.challenge_user_info = challenge_user_info;
    }

    public void setCurrent_user_thumbed(boolean current_user_thumbed) {
        this.current_user_thumbed = current_user_thumbed;
    }

    public void setDisplay_metric_base(int display_metric_base) {
        this.display_metric_base = display_metric_base;
    }

    public void setDisplay_metric_unit(String display_metric_unit) {
        this.display_metric_unit = display_metric_unit;
    }

    public void setDrill_display_name(String drill_display_name) {
        this.drill_display_name = drill_display_name;
    }

    public void setDrill_id(String drill_id) {
        this.drill_id = drill_id;
    }

    public void setDrill_score(String drill_score) {
        this.drill_score = drill_score;
    }

    public void setFinished_time(long finished_time) {
        this.finished_time = finished_time;
    }

    public void setMetric_amount(float metric_amount) {
        this.metric_amount = metric_amount;
    }

    public void setMetric_count(int metric_count) {
        this.metric_count = metric_count;
    }

    public void setMetric_type(String metric_type) {
        this.metric_type = metric_type;
    }

    public void setMetric_unit(String metric_unit) {
        this.metric_unit = metric_unit;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPlaying_type(String playing_type) {
        this.playing_type = playing_type;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public void setScore_grade(String score_grade) {
        this.score_grade = score_grade;
    }

    public void setScore_is_showed(boolean score_is_showed) {
        this.score_is_showed = score_is_showed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbed_counts(int thumbed_counts) {
        this.thumbed_counts = thumbed_counts;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Stores the reference passed in, so passing null removes the video and getVideo_info returns
     * null.
     */
    public void setVideo_info(VideoInfoBean video_info) {
        this.video_info = video_info;
    }

    /**
     * Video dimensions and URLs; width and height default to 0 until set.
     */
    public static class VideoInfoBean {
        private int height;
        private int width;
        private String video_cover_url;
        private String video_url;

        public int getHeight() {
            return height;
        }

        public String getVideo_cover_url() {
            return video_cover_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getWidth() {
            return width;
        }

        /**
         * True only when height strictly exceeds width: 720 wide by 1280 high gives true, 1280
         * wide by 720 high gives false, and a square or the unset 0 by 0 gives false.
         */
        public boolean isPortrait() {
            return height > width;
        }

        /**
         * isPortrait reads both dimensions, so set height and width together before asking for
         * orientation.
         */
        public void setHeight(int height) {
            this.height = height;
        }

        public void setVideo_cover_url(String video_cover_url) {
            this.video_cover_url = video_cover_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Challenger summary with its own avatar, nickname, metric count and success flag, all
     * defaulting to null, 0 or false until set.
     */
    public static class ChallengeInfo {
        private String avatar;
        private boolean is_challenge_success;
        private int metric_count;
        private String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public int getMetric_count() {
            return metric_count;
        }

        public String getNick_name() {
            return nick_name;
        }

        /**
         * Named after the field itself rather than with the get or is prefix the other accessors
         * use; its paired setter is set_challenge_success.
         */
        public boolean is_challenge_success() {
            return is_challenge_success;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMetric_count(int metric_count) {
            this.metric_count = metric_count;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        /**
         * Writes the flag that is_challenge_success() returns.
         */
        public void set_challenge_success(boolean challenge_success) {
            is_challenge_success = challenge_success;
        }
    }
}
