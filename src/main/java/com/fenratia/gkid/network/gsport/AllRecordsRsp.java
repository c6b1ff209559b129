/*
 * Reply listing exercise records grouped by day. The top-level list holds one DataBean per day,
 * each with a day label, a today flag, a jump_num value, a record count and that day's RecordsBean
 * entries. Each RecordsBean holds one session's scores, rewards, grades, media links, feedback
 * settings and a BaseDrill describing the drill. convertRecord projects a RecordsBean into the
 * smaller RecordBean used elsewhere in the package. No method here computes aggregates, so counts
 * and totals stay exactly as received.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class AllRecordsRsp extends BaseRsp {
    /**
     * Null until set. A caller iterating this list must handle both a null and an empty list,
     * since neither case is guarded here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One day's group. record_day is a string label, and is_today is a flag sent with the group,
     * not computed from the clock.
     */
    public static class DataBean {
        private int jump_num;
        private String record_day;
        /**
         * records_num is stored independently of records, so it need not equal records.size();
         * code that displays a count should choose one source deliberately.
         */
        private int records_num;
        private List<RecordsBean> records;
        /**
         * Read and written through isIs_today and setIs_today, the bean-style names built from the
         * field name is_today.
         */
        private boolean is_today;
        public int getJump_num() {
            return jump_num;
        }

        public String getRecord_day() {
            return record_day;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getRecords_num() {
            return records_num;
        }

        public boolean isIs_today() {
            return is_today;
        }

        public void setIs_today(boolean is_today) {
            this.is_today = is_today;
        }

        public void setJump_num(int jump_num) {
            this.jump_num = jump_num;
        }

        public void setRecord_day(String record_day) {
            this.record_day = record_day;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setRecords_num(int records_num) {
            this.records_num = records_num;
        }

        /**
         * One recorded session within a day. Every field is a plain value with no validation, and
         * convertRecord is the only method that does any work.
         */
        public static class RecordsBean {

            private String record_id;
            private String report_url;
            private String record_time;
            /**
             * drill_intro supplies the display name, drill id and playing type that convertRecord
             * reads, so a record without it cannot be converted.
             */
            private BaseDrill drill_intro;
            private String video_url;
            private int duration;
            private int burned_calories;
            /**
             * score_grade_int and score_grade are both strings, unlike the numeric score and
             * score_count fields.
             */
            private String score_grade_int;
            private int exp_rewards;
            private int coin_rewards;
            private int origin_coin;
            private int score_duration;
            /**
             * score is a double while duration and score_duration are ints, so scores keep their
             * fractions but times are whole units.
             */
            private double score;
            /**
             * is_deleted and record_screen are plain flags. No method here filters out deleted
             * records, so lists handed to callers can still contain them.
             */
            private boolean is_deleted;
            private boolean record_screen;
            private String user_gender;
            /**
             * Per-record feedback options. This field may be null when unset, and this class does
             * not check it.
             */
            private FeedbackBean feedback;
            private boolean show_user_grade_info;
            private String common_label;
            /**
             * rank_percent is a double stored as received; nothing here clamps it to any range.
             */
            private double  rank_percent;
            private int user_grade_no;
            private String user_grade_str;
            private String official_grade;
            private String score_grade;
            /**
             * score_count, success_count and fail_count are separate ints with no relation
             * enforced here, so success_count plus fail_count need not match any other counter.
             */
            private int score_count;
            private int success_count;
            private int fail_count;

            public int getBurned_calories() {
                return burned_calories;
            }

            public int getCoin_rewards() {
                return coin_rewards;
            }

            public String getCommon_label() {
                return common_label;
            }

            public BaseDrill getDrill_intro() {
                return drill_intro;
            }

            public int getDuration() {
                return duration;
            }

            public int getExp_rewards() {
                return exp_rewards;
            }

            public int getFail_count() {
                return fail_count;
            }

            public FeedbackBean getFeedback() {
                return feedback;
            }

            public String getOfficial_grade() {
                return official_grade;
            }

            public int getOrigin_coin() {
                return origin_coin;
            }

            public double getRank_percent() {
                return rank_percent;
            }

            public String getRecord_id() {
                return record_id;
            }

            public String getRecord_time() {
                return record_time;
            }

            public String getReport_url() {
                return report_url;
            }

            public double getScore() {
                return score;
            }

            public int getScore_count() {
                return score_count;
            }

            public int getScore_duration() {
                return score_duration;
            }

            public String getScore_grade() {
                return score_grade;
            }

            public String getScore_grade_int() {
                return score_grade_int;
            }

            public int getSuccess_count() {
                return success_count;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public int getUser_grade_no() {
                return user_grade_no;
            }

            public String getUser_grade_str() {
                return user_grade_str;
            }

            public String getVideo_url() {
                return video_url;
            }

            public boolean isIs_deleted() {
                return is_deleted;
            }

            public boolean isRecord_screen() {
                return record_screen;
            }

            public boolean isShow_user_grade_info() {
                return show_user_grade_info;
            }

            public void setBurned_calories(int burned_calories) {
                this.burned_calories = burned_calories;
            }

            public void setCoin_rewards(int coin_rewards) {
                this.coin_rewards = coin_rewards;
            }

            public void setCommon_label(String common_label) {
                this.common_label = common_label;
            }

            public void setDrill_intro(BaseDrill drill_intro) {
                this.drill_intro = drill_intro;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setExp_rewards(int exp_rewards) {
                this.exp_rewards = exp_rewards;
            }

            public void setFail_count(int fail_count) {
                this.fail_count = fail_count;
            }

            public void setFeedback(FeedbackBean feedback) {
                this.feedback = feedback;
            }

            public void setIs_deleted(boolean is_deleted) {
                this.is_deleted = is_deleted;
            }

            public void setOfficial_grade(String official_grade) {
                this.official_grade = official_grade;
            }

            public void setOrigin_coin(int origin_coin) {
                this.origin_coin = origin_coin;
            }

            public void setRank_percent(double rank_percent) {
                this.rank_percent = rank_percent;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }

            public void setRecord_screen(boolean record_screen) {
                this.record_screen = record_screen;
            }

            public void setRecord_time(String record_time) {
                this.record_time = record_time;
            }

            public void setReport_url(String report_url) {
                this.report_url = report_url;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public void setScore_count(int score_count) {
                this.score_count = score_count;
            }

            public void setScore_duration(int score_duration) {
                this.score_duration = score_duration;
            }

            public void setScore_grade(String score_grade) {
                this.score_grade = score_grade;
            }

            public void setScore_grade_int(String score_grade_int) {
                this.score_grade_int = score_grade_int;
            }

            public void setShow_user_grade_info(boolean show_user_grade_info) {
                this.show_user_grade_info = show_user_grade_info;
            }

            public void setSuccess_count(int success_count) {
                this.success_count = success_count;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public void setUser_grade_no(int user_grade_no) {
                this.user_grade_no = user_grade_no;
            }

            public void setUser_grade_str(String user_grade_str) {
                this.user_grade_str = user_grade_str;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            /**
             * Builds a new RecordBean from seven values. Display name, drill id and playing type
             * come from drill_intro, with the drill id taken from drill_intro.name. Record id,
             * report URL, record time and common label come from this record. Scores, rewards,
             * counts, video and feedback are not copied, so consumers of the RecordBean cannot see
             * them.
             */
            public RecordBean convertRecord() {
                RecordBean recordBean = new RecordBean();
                // drill_intro is dereferenced without a check, so it must be non-null before this
                // call; a null value throws NullPointerException here.
                recordBean.setDisplay_name(drill_intro.display_name);
                recordBean.setDrill_id(drill_intro.name);
                recordBean.setRecord_id(record_id);
                recordBean.setReport_url(report_url);
                recordBean.setRecord_time(record_time);
                recordBean.setPlaying_type(drill_intro.playing_type);
                recordBean.setCommon_label(common_label);
                return recordBean;
            }



            /**
             * Holds an enabled flag, a visible_limit and a list of content strings. The class does
             * not itself trim contents to visible_limit, so any limiting happens in the caller.
             */
            public static class FeedbackBean {
                private int visible_limit;
                private boolean enabled;
                /**
                 * May be null or shorter than visible_limit. getContents returns the stored list
                 * itself, so a caller's changes to it alter this bean.
                 */
                private List<String> contents;

                public List<String> getContents() {
                    return contents;
                }

                public int getVisible_limit() {
                    return visible_limit;
                }

                public boolean isEnabled() {
                    return enabled;
                }

                public void setContents(List<String> contents) {
                    this.contents = contents;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                public void setVisible_limit(int visible_limit) {
                    this.visible_limit = visible_limit;
                }
            }
        }
    }
}
