/*
 * Reply to an ad-info request that carries its own integer code, message text and DataBean instead
 * of extending BaseRsp like the sibling responses. DataBean describes one device's access history:
 * an access count, ad channel, app flavor, type and version, creation and update times, first and
 * last access times, the last app version, an oaid_toutiao value and a user id. Every member is a
 * plain getter or setter with no validation, so a new instance holds 0 or null in each field until
 * it is set.
 */
package com.fenratia.gkid.network.gsport;

public class AdInfoRsp {

    private int code;
    private DataBean data;
    private String msg;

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
        private int access_num;
        private String ad_channel;
        private String app_flavor;
        private String app_type;
        private String app_version;
        private String created_time;
        private String device_id;
        /**
         * first_access_time and last_access_time are longs, while created_time and updated_time
         * are strings. The two pairs use different representations, and nothing in this class
         * converts one into the other.
         */
        private long first_access_time;

        public int getAccess_num() {
            return access_num;
        }

        public String getAd_channel() {
            return ad_channel;
        }

        public String getApp_flavor() {
            return app_flavor;
        }

        public String getApp_type() {
            return app_type;
        }

        public String getApp_version() {
            return app_version;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getDevice_id() {
            return device_id;
        }

        public long getFirst_access_time() {
            return first_access_time;
        }

        public long getLast_access_time() {
            return last_access_time;
        }

        public String getLast_app_version() {
            return last_app_version;
        }

        public String getOaid_toutiao() {
            return oaid_toutiao;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * These fields are declared below the getters but belong to the same DataBean. app_version
         * and last_app_version are stored independently, and nothing here compares or syncs them.
         */
        private long last_access_time;
        private String last_app_version;
        private String oaid_toutiao;
        private String updated_time;
        private String user_id;

        public void setAccess_num(int access_num) {
            this.access_num = access_num;
        }

        public void setAd_channel(String ad_channel) {
            this.ad_channel = ad_channel;
        }

        public void setApp_flavor(String app_flavor) {
            this.app_flavor = app_flavor;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setFirst_access_time(long first_access_time) {
            this.first_access_time = first_access_time;
        }

        public void setLast_access_time(long last_access_time) {
            this.last_access_time = last_access_time;
        }

        public void setLast_app_version(String last_app_version) {
            this.last_app_version = last_app_version;
        }

        public void setOaid_toutiao(String oaid_toutiao) {
            this.oaid_toutiao = oaid_toutiao;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
