/*
 * Response extending BaseRsp that adds a data payload, following the sample in the class comment:
 * a record id, its thumbed state and an is_success flag. getData returns null until setData runs,
 * so callers must check for null before reading the nested fields.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

public class RecordThumbRsp extends BaseRsp{

    /**
     * data : {"is_success":true,"record_id":"string","thumbed":true}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing RecordThumbRsp. Both booleans
     * default to false, so an unset payload reads as not successful and not thumbed.
     */
    public static class DataBean {
        /**
         * is_success : true
         * record_id : string
         * thumbed : true
         */

        private boolean is_success;
        private String record_id;
        private boolean thumbed;

        public String getRecord_id() {
            return record_id;
        }

        public boolean isIs_success() {
            return is_success;
        }

        public boolean isThumbed() {
            return thumbed;
        }

        public void setIs_success(boolean is_success) {
            this.is_success = is_success;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public void setThumbed(boolean thumbed) {
            this.thumbed = thumbed;
        }
    }
}
