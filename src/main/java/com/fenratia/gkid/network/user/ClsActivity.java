/*
 * Holds one activity entry as plain mutable state: identity and owner fields, flags, metric and
 * score values, counters, and three nested types for the challenger, the video and the comment
 * list. The only computed value is VideoInfo.isPortrait, which works out orientation from the
 * stored size. Each setter overwrites its field and each getter returns it unchanged, so
 * references such as challenge_user_info, video_info and comments stay shared with whoever passed
 * them in. Fields no setter has touched keep Java defaults: null, 0, 0f, 0L or false.
 */
package com.fenratia.gkid.network.user;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a fresh instance starts with every field at
 * its default and is filled in through setters.
 */
public class ClsActivity {

    private String record_id;
    /**
     * This flag and the two below default to false, so each of their is-getters returns false
     * until its setter runs.
     */
    private boolean can_challenge;
    private boolean is_current_owner;
    private boolean current_user_thumbed;
    private String metric_type;
    /**
     * metric_amount is a float while metric_count is an int; they are stored side by side, and
     * nothing here converts one into the other or keeps them consistent.
     */
    private float metric_amount;
    private int metric_count;
    private String metric_unit;
    /**
     * display_metric_unit and display_metric_base are held apart from metric_unit and the metric
     * values; no code in this class applies the base or the unit to any metric.
     */
    private String display_metric_unit;
    private int display_metric_base;
    private String drill_id;
    private String drill_display_name;
    private boolean score_is_showed;
    private String score_grade;
    /**
     * drill_score and score_grade are Strings, and score_is_showed is a separate flag that neither
     * of their getters consults, so a score is returned whether or not the flag is set.
     */
    private String drill_score;
    private ChallengeInfo challenge_user_info;
    private String status;
    private String user_id;
    private String avatar;
    private String nick_name;
    private String playing_type;
    /**
     * thumbed_counts and comment_size are independent counters, and nothing ties comment_size to
     * the size of the comments list, so comment_size 12 can sit beside a list of 3 entries.
     */
    private int thumbed_counts;
    private int comment_size;
    private long finished_time;
    private String report_url;
    private VideoInfo video_info;
    private List<Comment> comments;

    /**
     * Challenger details nested under an activity, with its own metric_count, nick_name and avatar
     * kept separate from the outer class's fields of the same names.
     */
    public static class ChallengeInfo {

        private int metric_count;
        private String nick_name;
        private String avatar;
        private boolean is_challenge_success;

        public int getMetric_count() {
            return metric_count;
        }

        public void setMetric_count(int metric_count) {
            this.metric_count = metric_count;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean is_challenge_success() {
            return is_challenge_success;
        }

        public void set_challenge_success(boolean is_challenge_success) {
            this.is_challenge_success = is_challenge_success;
        }
    }

    /**
     * Video size and two URL strings; width and height default to 0 and are taken as given, with
     * no check for zero or negative values.
     */
    public static class VideoInfo {
        private int width;
        private int height;
        private String video_cover_url;
        private String video_url;

        /**
         * True only when height is strictly greater than width: 720 wide by 1280 high gives true
         * and 1920 by 1080 gives false. A square 1080 by 1080 and an unset 0 by 0 also give false,
         * so square and unknown sizes both count as not portrait.
         */
        public boolean isPortrait() {
            return height > width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setVideo_cover_url(String video_cover_url) {
            this.video_cover_url = video_cover_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getVideo_cover_url() {
            return video_cover_url;
        }

        public String getVideo_url() {
            return video_url;
        }
    }

    /**
     * One entry in an activity's comment list, holding author fields and a second set of reply
     * fields; every field is a String and defaults to null.
     */
    public static class Comment{
        private String content;
        private String comment_id;
        private String comment_uid;
        private String comment_nick_name;
        /**
         * The reply_id, reply_uid and reply_nick_name fields are set independently of the comment_
         * fields; nothing here requires them to be all set or all null.
         */
        private String reply_id;
        private String reply_uid;
        private String reply_nick_name;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getComment_uid() {
            return comment_uid;
        }

        public void setComment_uid(String comment_uid) {
            this.comment_uid = comment_uid;
        }

        public String getComment_nick_name() {
            return comment_nick_name;
        }

        public void setComment_nick_name(String comment_nick_name) {
            this.comment_nick_name = comment_nick_name;
        }

        public String getReply_id() {
            return reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public String getReply_uid() {
            return reply_uid;
        }

        public void setReply_uid(String reply_uid) {
            this.reply_uid = reply_uid;
        }

        public String getReply_nick_name() {
            return reply_nick_name;
        }

        public void setReply_nick_name(String reply_nick_name) {
            this.reply_nick_name = reply_nick_name;
        }

        /**
         * Lists every field in declaration order, each wrapped in single quotes. A null field
         * prints as 'null', so an unset reply_id shows as reply_id='null', which looks the same as
         * the literal text null.
         */
        @Override
        public String toString() {
            return "Comment{" +
                    "content='" + content + '\'' +
                    ", comment_id='" + comment_id + '\'' +
                    ", comment_uid='" + comment_uid + '\'' +
                    ", comment_nick_name='" + comment_nick_name + '\'' +
                    ", reply_id='" + reply_id + '\'' +
                    ", reply_uid='" + reply_uid + '\'' +
                    ", reply_nick_name='" + reply_nick_name + '\'' +
                    '}';
        }
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public boolean isCan_challenge() {
        return can_challenge;
    }

    public void setCan_challenge(boolean can_challenge) {
        this.can_challenge = can_challenge;
    }

    public boolean isIs_current_owner() {
        return is_current_owner;
    }

    public void setIs_current_owner(boolean is_current_owner) {
        this.is_current_owner = is_current_owner;
    }

    public boolean isCurrent_user_thumbed() {
        return current_user_thumbed;
    }

    public void setCurrent_user_thumbed(boolean current_user_thumbed) {
        this.current_user_thumbed = current_user_thumbed;
    }

    public String getMetric_type() {
        return metric_type;
    }

    public void setMetric_type(String metric_type) {
        this.metric_type = metric_type;
    }

    public float getMetric_amount() {
        return metric_amount;
    }

    public void setMetric_amount(float metric_amount) {
        this.metric_amount = metric_amount;
    }

    public int getMetric_count() {
        return metric_count;
    }

    public void setMetric_count(int metric_count) {
        this.metric_count = metric_count;
    }

    public String getMetric_unit() {
        return metric_unit;
    }

    public void setMetric_unit(String metric_unit) {
        this.metric_unit = metric_unit;
    }

    public String getDisplay_metric_unit() {
        return display_metric_unit;
    }

    public void setDisplay_metric_unit(String display_metric_unit) {
        this.display_metric_unit = display_metric_unit;
    }

    public int getDisplay_metric_base() {
        return display_metric_base;
    }

    public void setDisplay_metric_base(int display_metric_base) {
        this.display_metric_base = display_metric_base;
    }

    public String getDrill_id() {
        return drill_id;
    }

    public void setDrill_id(String drill_id) {
        this.drill_id = drill_id;
    }

    public String getDrill_display_name() {
        return drill_display_name;
    }

    public void setDrill_display_name(String drill_display_name) {
        this.drill_display_name = drill_display_name;
    }

    public boolean isScore_is_showed() {
        return score_is_showed;
    }

    public void setScore_is_showed(boolean score_is_showed) {
        this.score_is_showed = score_is_showed;
    }

    public String getScore_grade() {
        return score_grade;
    }

    public void setScore_grade(String score_grade) {
        this.score_grade = score_grade;
    }

    public String getDrill_score() {
        return drill_score;
    }

    public void setDrill_score(String drill_score) {
        this.drill_score = drill_score;
    }

    public ChallengeInfo getChallenge_user_info() {
        return challenge_user_info;
    }

    public void setChallenge_user_info(ChallengeInfo challenge_user_info) {
        this.challenge_user_info = challenge_user_info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPlaying_type() {
        return playing_type;
    }

    public void setPlaying_type(String playing_type) {
        this.playing_type = playing_type;
    }

    public int getThumbed_counts() {
        return thumbed_counts;
    }

    public void setThumbed_counts(int thumbed_counts) {
        this.thumbed_counts = thumbed_counts;
    }

    public int getComment_size() {
        return comment_size;
    }

    public void setComment_size(int comment_size) {
        this.comment_size = comment_size;
    }

    public long getFinished_time() {
        return finished_time;
    }

    public void setFinished_time(long finished_time) {
        this.finished_time = finished_time;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    /**
     * Null until setVideo_info is called, so a caller must check for null before calling
     * isPortrait on the result.
     */
    public VideoInfo getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfo video_info) {
        this.video_info = video_info;
    }

    /**
     * Returns the stored list itself, or null if setComments was never called; adding to or
     * removing from it changes this object's list.
     */
    public List<Comment> getComments() {
        return comments;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes the caller makes to that
     * list show up here; passing null makes getComments return null.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
