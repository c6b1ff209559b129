/*
 * Holds the decoded reply for a group challenge: a status code and message, plus a data block that
 * describes one drill and lists the users who posted results for it. The nesting follows the
 * reply's shape, with DataBean inside the envelope and ChallengeUserInfosBean inside DataBean.
 * Every field name keeps the wire's snake_case spelling, so name-based mapping binds each field to
 * its key. The class declares code and msg itself instead of extending a shared base. No method
 * does more than read or write one field, and nothing checks values.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.home.BaseDrill;

import java.util.List;

public class GroupChallengeRsp {
    /**
     * Boxed rather than int, so a reply with no code leaves it null, and comparing it with an int
     * then throws NullPointerException on unboxing.
     */
    private Integer code;
    private String msg;
    /**
     * Null until it is set or decoded, so callers must check it before they reach the nested drill
     * and user list.
     */
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Drill-level details shared by every entry in challenge_user_infos, so the metric unit is
     * held once here rather than on each user.
     */
    public static class DataBean {
        private String challenge_drill_desc;
        private String challenge_drill_formal_name;
        private BaseDrill drill_info;
        private String send_challenge_metric_unit;
        /**
         * Kept in the order given, since nothing here sorts or dedupes entries; an absent list
         * stays null rather than empty.
         */
        private List<ChallengeUserInfosBean> challenge_user_infos;

        public String getChallenge_drill_desc() {
            return challenge_drill_desc;
        }

        public String getChallenge_drill_formal_name() {
            return challenge_drill_formal_name;
        }

        public List<ChallengeUserInfosBean> getChallenge_user_infos() {
            return challenge_user_infos;
        }

        public BaseDrill getDrill_info() {
            return drill_info;
        }

        public String getSend_challenge_metric_unit() {
            return send_challenge_metric_unit;
        }

        public void setChallenge_drill_desc(String challenge_drill_desc) {
            this.challenge_drill_desc = challenge_drill_desc;
        }

        public void setChallenge_drill_formal_name(String challenge_drill_formal_name) {
            this.challenge_drill_formal_name = challenge_drill_formal_name;
        }

        public void setChallenge_user_infos(List<ChallengeUserInfosBean> challenge_user_infos) {
            this.challenge_user_infos = challenge_user_infos;
        }

        public void setDrill_info(BaseDrill drill_info) {
            this.drill_info = drill_info;
        }

        public void setSend_challenge_metric_unit(String send_challenge_metric_unit) {
            this.send_challenge_metric_unit = send_challenge_metric_unit;
        }

        /**
         * One user's result in the challenge. Every number is a boxed Integer, so a field missing
         * from the reply reads back as null, not 0, and must be checked before arithmetic or
         * display.
         */
        public static class ChallengeUserInfosBean {
            private Integer metric_amount;
            private String record_ext_url;
            private String send_challenge_head_image;
            /**
             * Carries no unit of its own; the only unit field in this reply is
             * send_challenge_metric_unit on the enclosing DataBean.
             */
            private Integer send_challenge_metric_value;
            private String send_challenge_nick_name;
            private Integer send_challenge_success_count;
            private Integer send_challenge_take_time;
            private String send_challenge_user;
            private Integer send_challenge_user_level_no;

            public Integer getMetric_amount() {
                return metric_amount;
            }

            public String getRecord_ext_url() {
                return record_ext_url;
            }

            public String getSend_challenge_head_image() {
                return send_challenge_head_image;
            }

            public Integer getSend_challenge_metric_value() {
                return send_challenge_metric_value;
            }

            public String getSend_challenge_nick_name() {
                return send_challenge_nick_name;
            }

            public Integer getSend_challenge_success_count() {
                return send_challenge_success_count;
            }

            public Integer getSend_challenge_take_time() {
                return send_challenge_take_time;
            }

            public String getSend_challenge_user() {
                return send_challenge_user;
            }

            public void setMetric_amount(Integer metric_amount) {
                this.metric_amount = metric_amount;
            }

            public void setRecord_ext_url(String record_ext_url) {
                this.record_ext_url = record_ext_url;
            }

            public void setSend_challenge_head_image(String send_challenge_head_image) {
                this.send_challenge_head_image = send_challenge_head_image;
            }

            public void setSend_challenge_metric_value(
                    Integer send_challenge_metric_value) {
                this.send_challenge_metric_value = send_challenge_metric_value;
            }

            public void setSend_challenge_nick_name(String send_challenge_nick_name) {
                this.send_challenge_nick_name = send_challenge_nick_name;
            }

            public void setSend_challenge_success_count(Integer send_challenge_success_count) {
                this.send_challenge_success_count = send_challenge_success_count;
            }

            public void setSend_challenge_take_time(Integer send_challenge_take_time) {
                this.send_challenge_take_time = send_challenge_take_time;
            }

            public void setSend_challenge_user(String send_challenge_user) {
                this.send_challenge_user = send_challenge_user;
            }

            public Integer getSend_challenge_user_level_no() {
                return send_challenge_user_level_no;
            }

            public void setSend_challenge_user_level_no(Integer send_challenge_user_level_no) {
                this.send_challenge_user_level_no = send_challenge_user_level_no;
            }
        }
    }
}
