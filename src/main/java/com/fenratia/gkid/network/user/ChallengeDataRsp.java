/*
 * Response describing a challenge sent by another user: the drill being challenged (as a
 * BaseDrill), whether the token is valid, descriptive text, the sender's id, nickname, avatar and
 * level, and the sender's result as a metric value and unit, time taken and success count. It
 * declares its own int code and msg and extends neither BaseRsp nor BaseResponse, so
 * AccountForbiddenCheck.checkAndEventBus returns false for it. Getters and setters only copy
 * fields, and nothing is computed.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.home.BaseDrill;

public class ChallengeDataRsp {

    /**
     * Primitive int: a missing code reads as 0.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {


        /**
         * Nested object parsed into BaseDrill; null when absent.
         */
        private BaseDrill drill_info;

        /**
         * False when the key is missing, so absence reads the same as invalid.
         */
        private boolean token_valid;
        private String challenge_drill_desc;
        private String challenge_drill_formal_name;
        /**
         * Unit label paired with send_challenge_metric_value; the two are stored separately and
         * nothing here combines them.
         */
        private String send_challenge_metric_unit;
        /**
         * The sender's identifier as a string, distinct from the display nickname below.
         */
        private String send_challenge_user;
        private String send_challenge_nick_name;
        /**
         * Image reference stored as given; it is not loaded or validated here.
         */
        private String send_challenge_head_image;
        /**
         * The int fields below all default to 0 when their keys are absent, so a value of 0 cannot
         * be told apart from a missing one.
         */
        private int send_challenge_user_level_no;
        private int send_challenge_metric_value;
        /**
         * Stored as a bare int with no unit kept here.
         */
        private int send_challenge_take_time;
        private int send_challenge_success_count;
        /**
         * Separate from send_challenge_metric_value; nothing here relates the two.
         */
        private int metric_amount;


        /**
         * Kept as an unparsed string; any structure inside it is left to the caller.
         */
        private String record_ext_info;

        public String getRecord_ext_info() {
            return record_ext_info;
        }

        public void setRecord_ext_info(String record_ext_info) {
            this.record_ext_info = record_ext_info;
        }

        /**
         * Getters and setters here are in mixed order relative to the fields; each one just copies
         * a single value.
         */
        public void setMetric_amount(int metric_amount) {
            this.metric_amount = metric_amount;
        }

        public int getMetric_amount() {
            return metric_amount;
        }

        public BaseDrill getDrill_info() {
            return drill_info;
        }

        public void setDrill_info(BaseDrill drill_info) {
            this.drill_info = drill_info;
        }

        public boolean isToken_valid() {
            return token_valid;
        }

        public String getChallenge_drill_desc() {
            return challenge_drill_desc;
        }

        public String getChallenge_drill_formal_name() {
            return challenge_drill_formal_name;
        }

        public String getSend_challenge_metric_unit() {
            return send_challenge_metric_unit;
        }

        public String getSend_challenge_user() {
            return send_challenge_user;
        }

        public String getSend_challenge_nick_name() {
            return send_challenge_nick_name;
        }

        public String getSend_challenge_head_image() {
            return send_challenge_head_image;
        }

        public int getSend_challenge_user_level_no() {
            return send_challenge_user_level_no;
        }

        public int getSend_challenge_metric_value() {
            return send_challenge_metric_value;
        }

        public int getSend_challenge_take_time() {
            return send_challenge_take_time;
        }

        public int getSend_challenge_success_count() {
            return send_challenge_success_count;
        }

        public void setToken_valid(boolean token_valid) {
            this.token_valid = token_valid;
        }

        public void setChallenge_drill_desc(String challenge_drill_desc) {
            this.challenge_drill_desc = challenge_drill_desc;
        }

        public void setChallenge_drill_formal_name(String challenge_drill_formal_name) {
            this.challenge_drill_formal_name = challenge_drill_formal_name;
        }

        public void setSend_challenge_metric_unit(String send_challenge_metric_unit) {
            this.send_challenge_metric_unit = send_challenge_metric_unit;
        }

        public void setSend_challenge_user(String send_challenge_user) {
            this.send_challenge_user = send_challenge_user;
        }

        public void setSend_challenge_nick_name(String send_challenge_nick_name) {
            this.send_challenge_nick_name = send_challenge_nick_name;
        }

        public void setSend_challenge_head_image(String send_challenge_head_image) {
            this.send_challenge_head_image = send_challenge_head_image;
        }

        public void setSend_challenge_user_level_no(int send_challenge_user_level_no) {
            this.send_challenge_user_level_no = send_challenge_user_level_no;
        }

        public void setSend_challenge_metric_value(int send_challenge_metric_value) {
            this.send_challenge_metric_value = send_challenge_metric_value;
        }

        public void setSend_challenge_take_time(int send_challenge_take_time) {
            this.send_challenge_take_time = send_challenge_take_time;
        }

        public void setSend_challenge_success_count(int send_challenge_success_count) {
            this.send_challenge_success_count = send_challenge_success_count;
        }
    }
}
