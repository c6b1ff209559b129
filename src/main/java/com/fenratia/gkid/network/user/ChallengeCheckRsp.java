/*
 * Response to a check of whether a challenge may be started, giving a flag, messages, a title, a
 * URL and a record id. It does not extend BaseRsp or BaseResponse, so
 * AccountForbiddenCheck.checkAndEventBus returns false for it whatever its code.
 */
package com.fenratia.gkid.network.user;

public class ChallengeCheckRsp {

    /**
     * An int, so a missing code reads as 0.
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

    /**
     * All strings stay null when their keys are missing.
     */
    public static class DataBean {

        private String url;
        private String record_id;
        /**
         * False when the key is missing, so absence reads as not allowed.
         */
        private boolean can_challenge;
        private String challenge_token_message;
        /**
         * The field name is the JSON key, so it must keep this exact spelling for the value to be
         * filled.
         */
        private String challenfe_message;
        private String challenge_title;

        public String getChallenfe_message() {
            return challenfe_message;
        }

        public String getChallenge_title() {
            return challenge_title;
        }

        public String getChallenge_token_message() {
            return challenge_token_message;
        }

        public String getRecord_id() {
            return record_id;
        }

        public String getUrl() {
            return url;
        }

        public boolean isCan_challenge() {
            return can_challenge;
        }

        public void setCan_challenge(boolean can_challenge) {
            this.can_challenge = can_challenge;
        }

        public void setChallenfe_message(String challenfe_message) {
            this.challenfe_message = challenfe_message;
        }

        public void setChallenge_title(String challenge_title) {
            this.challenge_title = challenge_title;
        }

        public void setChallenge_token_message(String challenge_token_message) {
            this.challenge_token_message = challenge_token_message;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
