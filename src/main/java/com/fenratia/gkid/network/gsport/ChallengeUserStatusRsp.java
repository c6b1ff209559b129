/*
 * Holds one user's status within a class, in a response extending BaseRsp: a class id, an int
 * first_win_exp and a today_has_won flag, each behind a plain getter and setter.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * 获取班级对应用户擂台赛状态
 */
public class ChallengeUserStatusRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All three fields are primitives, so an unset DataBean reads as class_id 0, first_win_exp
         * 0 and false rather than null.
         */
        private int class_id;
        private int first_win_exp;
        private boolean today_has_won;

        public int getClass_id() {
            return class_id;
        }

        public int getFirst_win_exp() {
            return first_win_exp;
        }

        public boolean isToday_has_won() {
            return today_has_won;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setFirst_win_exp(int first_win_exp) {
            this.first_win_exp = first_win_exp;
        }

        public void setToday_has_won(boolean today_has_won) {
            this.today_has_won = today_has_won;
        }
    }
}
