/*
 * Holds a user's experience summary under a data object, with status fields inherited from
 * BaseRsp. The summary has totals, today's gain, a level number and two per-level figures. It
 * stores values only and computes no progress.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

public class UserExpDetailRsp extends BaseRsp {

    /**
     * Null when the response carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All counts are primitive ints, so omitted keys read as 0. A caller deriving a ratio from
         * these two figures must guard against dividing by 0.
         */
        private int current_level_delta_exp;
        private int current_level_exp;
        private int exp_today;
        private int exp_total;
        private int level_no;
        /**
         * String id, null when absent.
         */
        private String user_id;

        public int getCurrent_level_delta_exp() {
            return current_level_delta_exp;
        }

        public int getCurrent_level_exp() {
            return current_level_exp;
        }

        public int getExp_today() {
            return exp_today;
        }

        public int getExp_total() {
            return exp_total;
        }

        public int getLevel_no() {
            return level_no;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setCurrent_level_delta_exp(int current_level_delta_exp) {
            this.current_level_delta_exp = current_level_delta_exp;
        }

        public void setCurrent_level_exp(int current_level_exp) {
            this.current_level_exp = current_level_exp;
        }

        public void setExp_today(int exp_today) {
            this.exp_today = exp_today;
        }

        public void setExp_total(int exp_total) {
            this.exp_total = exp_total;
        }

        public void setLevel_no(int level_no) {
            this.level_no = level_no;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
