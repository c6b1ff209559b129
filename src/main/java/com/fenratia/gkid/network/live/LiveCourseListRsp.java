/*
 * Holds the parsed live course list: on top of whatever BaseRsp carries, a data object wraps a
 * list of course entries. Each entry gives a live id, title, intro text and image, coach id, name
 * and avatar, a start and end time, status, type, difficulty, duration, an appointment flag,
 * several stream addresses and a recording address. Fields use snake_case names without
 * @SerializedName, so a name-based mapper needs keys spelled the same way. All values stay exactly
 * as received, with no parsing or checks.
 */
package com.fenratia.gkid.network.live;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class LiveCourseListRsp extends BaseRsp{

    /**
     * Null when the payload lacks data; check it before calling getLives.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null if the key is missing and empty for an empty array, so both cases need handling
         * before iterating.
         */
        private List<LivesBean> lives;

        public List<LivesBean> getLives() {
            return lives;
        }

        public void setLives(List<LivesBean> lives) {
            this.lives = lives;
        }

        public static class LivesBean {
            /**
             * A primitive int, so an absent duration reads as 0; nothing here states its unit.
             */
            private int duration;
            private String difficult_level;
            private String pull_stream_rtmp;
            /**
             * A primitive boolean that defaults to false when absent; its getter is
             * isIs_appointment, and a field-based mapper ignores that getter name, so only the
             * field name ties it to the JSON key.
             */
            private boolean is_appointment;
            /**
             * The stream address fields are independent strings that may each be null; nothing
             * here chooses among them or checks that any is set.
             */
            private String pull_stream_flv;
            private String pull_stream_url;
            private String pull_stream_m3u8;
            private String live_id;
            /**
             * Start and end times stay raw strings; any parsing into dates is left to callers, and
             * a format change in the payload passes through here unnoticed.
             */
            private String start_time;
            private String coach_head_url;
            /**
             * status, type and difficult_level are open strings with no enum or checks.
             */
            private String status;
            private String end_time;
            private String coach_id;
            private String intro_image;
            private String coach_name;
            private String type;
            private String title;
            private String intro;
            private String pull_stream_rts;//rts
            /**
             * Like the other strings it may be null, and no link to status is enforced here.
             */
            private String record_video_url;

            public String getCoach_head_url() {
                return coach_head_url;
            }

            public String getCoach_id() {
                return coach_id;
            }

            public String getCoach_name() {
                return coach_name;
            }

            public String getDifficult_level() {
                return difficult_level;
            }

            public int getDuration() {
                return duration;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getIntro() {
                return intro;
            }

            public String getIntro_image() {
                return intro_image;
            }

            public String getLive_id() {
                return live_id;
            }

            public String getPull_stream_flv() {
                return pull_stream_flv;
            }

            public String getPull_stream_m3u8() {
                return pull_stream_m3u8;
            }

            public String getPull_stream_rtmp() {
                return pull_stream_rtmp;
            }

            public String getPull_stream_rts() {
                return pull_stream_rts;
            }

            public String getPull_stream_url() {
                return pull_stream_url;
            }

            public String getRecord_video_url() {
                return record_video_url;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public boolean isIs_appointment() {
                return is_appointment;
            }

            public void setCoach_head_url(String coach_head_url) {
                this.coach_head_url = coach_head_url;
            }

            public void setCoach_id(String coach_id) {
                this.coach_id = coach_id;
            }

            public void setCoach_name(String coach_name) {
                this.coach_name = coach_name;
            }

            public void setDifficult_level(String difficult_level) {
                this.difficult_level = difficult_level;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setIntro_image(String intro_image) {
                this.intro_image = intro_image;
            }

            public void setIs_appointment(boolean is_appointment) {
                this.is_appointment = is_appointment;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public void setPull_stream_flv(String pull_stream_flv) {
                this.pull_stream_flv = pull_stream_flv;
            }

            public void setPull_stream_m3u8(String pull_stream_m3u8) {
                this.pull_stream_m3u8 = pull_stream_m3u8;
            }

            public void setPull_stream_rtmp(String pull_stream_rtmp) {
                this.pull_stream_rtmp = pull_stream_rtmp;
            }

            public void setPull_stream_rts(String pull_stream_rts) {
                this.pull_stream_rts = pull_stream_rts;
            }

            public void setPull_stream_url(String pull_stream_url) {
                this.pull_stream_url = pull_stream_url;
            }

            public void setRecord_video_url(String record_video_url) {
                this.record_video_url = record_video_url;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
