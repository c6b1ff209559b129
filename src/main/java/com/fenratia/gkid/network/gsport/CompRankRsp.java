/*
 * Holds a ranking response: one Data object with the current user's standing, a display-metric
 * description, summary values and a list of ranked entries. Callers go through getData() and then
 * into getCurrent_user(), getDisplay_metric() or getRanks(); any of these can be null if not set.
 * CurrentUserBean and RanksBean share avatar, nickname, rank_count and record_id. Only
 * CurrentUserBean has rank_no, and only RanksBean has class, grade, level and rank_authority, so
 * one type cannot stand in for the other. Nothing here sorts, counts or cross-checks the values.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class CompRankRsp extends BaseRsp {

    /**
     * Null until setData is called.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private CurrentUserBean current_user;
        /**
         * Uses the top-level DisplayMetric class from this package rather than a nested type, so
         * any change to DisplayMetric affects this response as well.
         */
        private DisplayMetric display_metric;
        private String drill_type;
        /**
         * Stored as given and not derived from ranks.size(), so the two can differ, for example
         * 250 participants against a list of 20 entries.
         */
        private int participants_count;
        private String rank_h5_url;
        private String report_base_url;
        /**
         * Kept by reference, and its order is whatever was set, since nothing here sorts by
         * rank_count.
         */
        private List<RanksBean> ranks;

        public CurrentUserBean getCurrent_user() {
            return current_user;
        }

        public DisplayMetric getDisplay_metric() {
            return display_metric;
        }

        public String getDrill_type() {
            return drill_type;
        }

        public int getParticipants_count() {
            return participants_count;
        }

        public String getRank_h5_url() {
            return rank_h5_url;
        }

        public List<RanksBean> getRanks() {
            return ranks;
        }

        public String getReport_base_url() {
            return report_base_url;
        }

        public void setCurrent_user(CurrentUserBean current_user) {
            this.current_user = current_user;
        }

        public void setDisplay_metric(DisplayMetric display_metric) {
            this.display_metric = display_metric;
        }

        public void setDrill_type(String drill_type) {
            this.drill_type = drill_type;
        }

        public void setParticipants_count(int participants_count) {
            this.participants_count = participants_count;
        }

        public void setRank_h5_url(String rank_h5_url) {
            this.rank_h5_url = rank_h5_url;
        }

        public void setRanks(List<RanksBean> ranks) {
            this.ranks = ranks;
        }

        public void setReport_base_url(String report_base_url) {
            this.report_base_url = report_base_url;
        }

        /**
         * The calling user's own entry, kept apart from the ranks list; a null value means it was
         * not set.
         */
        public static class CurrentUserBean {
            private String avatar;
            private String nickname;
            private int rank_count;
            /**
             * rank_no is held only here. RanksBean has no rank_no, so a list entry's position is
             * not stored in the entry itself.
             */
            private int rank_no;
            private String record_id;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getRank_count() {
                return rank_count;
            }

            public int getRank_no() {
                return rank_no;
            }

            public String getRecord_id() {
                return record_id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setRank_count(int rank_count) {
                this.rank_count = rank_count;
            }

            public void setRank_no(int rank_no) {
                this.rank_no = rank_no;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }
        }


        /**
         * One ranked entry. The int fields read 0 when unset, so class_no 0 or grade_no 0 may mean
         * either an explicit zero or a missing value.
         */
        public static class RanksBean {
            private String avatar;
            private int class_no;
            private int grade_no;
            private int level_no;
            private String nickname;
            /**
             * A String, unlike the numeric fields around it; no allowed values for it are defined
             * here.
             */
            private String rank_authority;
            private int rank_count;
            private String record_id;

            public String getAvatar() {
                return avatar;
            }

            public int getClass_no() {
                return class_no;
            }

            public int getGrade_no() {
                return grade_no;
            }

            public int getLevel_no() {
                return level_no;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRank_authority() {
                return rank_authority;
            }

            public int getRank_count() {
                return rank_count;
            }

            public String getRecord_id() {
                return record_id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setClass_no(int class_no) {
                this.class_no = class_no;
            }

            public void setGrade_no(int grade_no) {
                this.grade_no = grade_no;
            }

            public void setLevel_no(int level_no) {
                this.level_no = level_no;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setRank_authority(String rank_authority) {
                this.rank_authority = rank_authority;
            }

            public void setRank_count(int rank_count) {
                this.rank_count = rank_count;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }
        }
    }
}
