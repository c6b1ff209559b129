/*
 * Holds the ranking payload of a response that extends BaseRsp: one DataBean carrying the
 * category, the display metric, drill entries, the ranked rows and the current user's own row.
 * Every nested bean only holds values through getters and setters, so nothing here sorts, trims or
 * validates the lists, and their order and length are whatever was put in. CurrentUserBean reuses
 * RanksBean by inheritance, so a change to the row fields changes both. BlacklistStatusBean sits
 * on the outer class rather than inside DataBean and exposes public fields instead of accessors.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class CZRankingRsp extends BaseRsp {
    /**
     * Null until setData runs, and getData returns it unchanged, so callers must check for null
     * before reading nested values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Container for one ranking result. Object fields and lists start null, and each setter stores
     * the reference it is given, so a list passed to a setter is the same list its getter later
     * returns.
     */
    public static class DataBean {
        private String big_category;
        private String big_category_name;
        /**
         * Typed with the outer class's nested BlacklistStatusBean, which resolves by simple name
         * because both are members of CZRankingRsp; moving either class out of CZRankingRsp needs
         * an import.
         */
        private BlacklistStatusBean blacklist_status;
        private CurrentUserBean current_user;
        private Metric display_metric;
        /**
         * drill_info and ranks are independent lists: nothing here links an entry of one to the
         * other or checks either list for duplicates.
         */
        private List<DrillInfoBean> drill_info;
        private List<RanksBean> ranks;
        private String report_base_url;

        public String getBig_category() {
            return big_category;
        }

        public String getBig_category_name() {
            return big_category_name;
        }

        public BlacklistStatusBean getBlacklist_status() {
            return blacklist_status;
        }

        public CurrentUserBean getCurrent_user() {
            return current_user;
        }

        public Metric getDisplay_metric() {
            return display_metric;
        }

        public List<DrillInfoBean> getDrill_info() {
            return drill_info;
        }

        public List<RanksBean> getRanks() {
            return ranks;
        }

        public String getReport_base_url() {
            return report_base_url;
        }

        public void setBig_category(String big_category) {
            this.big_category = big_category;
        }

        public void setBig_category_name(String big_category_name) {
            this.big_category_name = big_category_name;
        }

        public void setBlacklist_status(BlacklistStatusBean blacklist_status) {
            this.blacklist_status = blacklist_status;
        }

        public void setCurrent_user(CurrentUserBean current_user) {
            this.current_user = current_user;
        }

        public void setDisplay_metric(Metric display_metric) {
            this.display_metric = display_metric;
        }

        public void setDrill_info(List<DrillInfoBean> drill_info) {
            this.drill_info = drill_info;
        }

        public void setRanks(List<RanksBean> ranks) {
            this.ranks = ranks;
        }

        public void setReport_base_url(String report_base_url) {
            this.report_base_url = report_base_url;
        }

        /**
         * Extends RanksBean, so the current user's entry has every row field (avatar, nickname,
         * rank_count and the rest) plus rank_desc and rank_percent, and an instance can be passed
         * wherever a RanksBean is expected.
         */
        public static class CurrentUserBean extends RanksBean {
            private String rank_desc;
            /**
             * A plain int with no range check; it is 0 when never set, which cannot be told apart
             * from a real value of 0.
             */
            private int rank_percent;

            public String getRank_desc() {
                return rank_desc;
            }

            public int getRank_percent() {
                return rank_percent;
            }

            public void setRank_desc(String rank_desc) {
                this.rank_desc = rank_desc;
            }

            public void setRank_percent(int rank_percent) {
                this.rank_percent = rank_percent;
            }
        }

        /**
         * Display settings for the ranking. The two ints start at 0 and the three strings at null
         * until set, and no code here combines base, unit or limit into a shown value.
         */
        public static class Metric {
            private int display_metric_base;
            private String display_metric_unit;
            /**
             * This limit is not applied to the ranks list by this class, so a list longer than the
             * limit is kept whole.
             */
            private int display_rank_limit;
            private String drill_name;
            private String metric_type;

            public int getDisplay_metric_base() {
                return display_metric_base;
            }

            public String getDisplay_metric_unit() {
                return display_metric_unit;
            }

            public int getDisplay_rank_limit() {
                return display_rank_limit;
            }

            public String getDrill_name() {
                return drill_name;
            }

            public String getMetric_type() {
                return metric_type;
            }

            public void setDisplay_metric_base(int display_metric_base) {
                this.display_metric_base = display_metric_base;
            }

            public void setDisplay_metric_unit(String display_metric_unit) {
                this.display_metric_unit = display_metric_unit;
            }

            public void setDisplay_rank_limit(int display_rank_limit) {
                this.display_rank_limit = display_rank_limit;
            }

            public void setDrill_name(String drill_name) {
                this.drill_name = drill_name;
            }

            public void setMetric_type(String metric_type) {
                this.metric_type = metric_type;
            }
        }

        /**
         * One drill entry. star_drill is an int rather than a boolean, so any value, not only 0 or
         * 1, is stored as given.
         */
        public static class DrillInfoBean {
            private String drill_display_name;
            private String drill_name;
            private String drill_type;
            private int star_drill;

            public String getDrill_display_name() {
                return drill_display_name;
            }

            public String getDrill_name() {
                return drill_name;
            }

            public String getDrill_type() {
                return drill_type;
            }

            public int getStar_drill() {
                return star_drill;
            }

            public void setDrill_display_name(String drill_display_name) {
                this.drill_display_name = drill_display_name;
            }

            public void setDrill_name(String drill_name) {
                this.drill_name = drill_name;
            }

            public void setDrill_type(String drill_type) {
                this.drill_type = drill_type;
            }

            public void setStar_drill(int star_drill) {
                this.star_drill = star_drill;
            }
        }

        /**
         * Base type for ranking rows and for CurrentUserBean, so adding, renaming or removing a
         * field here changes both.
         */
        public static class RanksBean {
            private String avatar;
            /**
             * detection_has_rope and rank_authority are Strings, while in_frame_hall, level_no and
             * rank_count are ints that are 0 when never set.
             */
            private String detection_has_rope;
            private int in_frame_hall;
            private int level_no;
            private String nickname;
            private String rank_authority;
            private int rank_count;
            /**
             * record_id and user_id are both Strings and are not checked against each other.
             */
            private String record_id;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public String getDetection_has_rope() {
                return detection_has_rope;
            }

            public int getIn_frame_hall() {
                return in_frame_hall;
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

            public String getUser_id() {
                return user_id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setDetection_has_rope(String detection_has_rope) {
                this.detection_has_rope = detection_has_rope;
            }

            public void setIn_frame_hall(int in_frame_hall) {
                this.in_frame_hall = in_frame_hall;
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

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }

    /**
     * Exposes public fields with no getters or setters, unlike the other beans here. When unset,
     * expire_day is 0 and black is false, which are the same values as a status explicitly set to
     * 0 and false.
     */
    public static class BlacklistStatusBean {

        public String user_id;
        public String tagging_time;
        public int expire_day;
        public boolean black;
        public String jump_url;
    }
}
