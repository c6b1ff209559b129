/*
 * Wraps a response code, a message and an optional DataBean that carries upgrade flags, two
 * version strings, a link and an AdditionBean holding an md5 string. The outer getters for
 * addition, link and the three upgrade flags forward into data. They fall back to null or false
 * when data is null, so callers can query them before any data is set. isAppstoreLatest is the
 * only method that combines fields, comparing the two version strings.
 */
package com.fenratia.gkid.network.user;

public class Config {
    private static String TAG = "Config";

    private int code;
    private String msg;

    private DataBean data;

    /**
     * Null can mean two things here: data is missing, or data exists but its addition was never
     * set.
     */
    public DataBean.AdditionBean getAddition() {
        if(data == null){
            return null;
        }
        return data.getAddition();
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Like getAddition, a null result may mean either no data or no link.
     */
    public String getLink() {
        if(data == null){
            return null;
        }
        return data.getLink();
    }

    public String getMsg() {
        return msg;
    }

    /**
     *
     * response version字段不空且和server端版本一致
     * @return whether is appstore the latest version
     */
    public boolean isAppstoreLatest() {
            // The three null checks short-circuit, so equals is reached only when both strings are
            // present. The comparison is on exact text: "1.2.0" against "1.2.0" gives true, but
            // "1.2" against "1.2.0" gives false because no numeric parsing is done.
            return null != data && data.app_appstore_version !=null && data.official_version != null &&
                data.app_appstore_version.equals(data.official_version);
    }

    /**
     * Missing data reads as false, the same as an explicit false, so callers can't tell the two
     * apart here; the same holds for the other two flag getters below.
     */
    public boolean isManual_upgrade() {
        if(data == null){
            return false;
        }
        return data.isManual_upgrade();
    }

    public boolean isNeed_to_upgrade() {
        if(data == null){
            return false;
        }
        return data.isNeed_to_upgrade();
    }

    public boolean isSuggest_upgrade() {
        if(data == null){
            return false;
        }
        return data.isSuggest_upgrade();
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
     * Its booleans default to false, and its strings and addition default to null, until they are
     * set.
     */
    public static class DataBean {

        private String app_appstore_version;
        private String official_version;
        private boolean need_to_upgrade;
        private boolean suggest_upgrade;
        private boolean manual_upgrade;
        private String link;
        private AdditionBean addition;

        public AdditionBean getAddition() {
            return addition;
        }

        public String getApp_appstore_version() {
            return app_appstore_version;
        }

        public String getLink() {
            return link;
        }

        public String getOfficial_version() {
            return official_version;
        }

        public boolean isManual_upgrade() {
            return manual_upgrade;
        }

        public boolean isNeed_to_upgrade() {
            return need_to_upgrade;
        }

        public boolean isSuggest_upgrade() {
            return suggest_upgrade;
        }

        public void setAddition(AdditionBean addition) {
            this.addition = addition;
        }

        public void setApp_appstore_version(String app_appstore_version) {
            this.app_appstore_version = app_appstore_version;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setManual_upgrade(boolean manual_upgrade) {
            this.manual_upgrade = manual_upgrade;
        }

        public void setNeed_to_upgrade(boolean need_to_upgrade) {
            this.need_to_upgrade = need_to_upgrade;
        }

        public void setOfficial_version(String official_version) {
            this.official_version = official_version;
        }

        public void setSuggest_upgrade(boolean suggest_upgrade) {
            this.suggest_upgrade = suggest_upgrade;
        }

        public static class AdditionBean {

            private String md5;

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }
        }

    }
}
