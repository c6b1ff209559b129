/*
 * Carries a class's id and two flags, locked and need_key, in a response extending BaseRsp,
 * through plain getters and setters.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

public class ClsStatusRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The fields are primitives only, so an unset DataBean reads as class_id 0 with both flags
         * false.
         */
        private int class_id;
        private boolean locked;
        private boolean need_key;

        public int getClass_id() {
            return class_id;
        }

        public boolean isLocked() {
            return locked;
        }

        public boolean isNeed_key() {
            return need_key;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public void setNeed_key(boolean need_key) {
            this.need_key = need_key;
        }
    }
}
