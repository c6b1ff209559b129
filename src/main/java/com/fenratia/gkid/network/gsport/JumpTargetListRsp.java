/*
 * Returns jump-rope target results over a day range as a response object: it extends BaseRsp and
 * wraps a DataBean with start and end days, one JumpInfoBean per day, and today's entry. Today's
 * entry reuses JumpTargetInfoRsp.DataBean, so it can pass through a Parcel, while each per-day
 * JumpInfoBean is Serializable instead.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.io.Serializable;
import java.util.List;

public class JumpTargetListRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 起始日期
         */
        private String start_day;
        /**
         * 截止日期
         */
        private String end_day;

        /**
         * The getter returns the stored list itself; nothing here checks that its entries fall
         * between start_day and end_day or are sorted by target_day.
         */
        private List<JumpInfoBean> jump_info;

        /**
         * Same type as the single-day response's payload, so code written for that payload,
         * including its Parcelable form, works on this field; its achievements and user_info are
         * dropped in the parcel form just the same.
         */
        private JumpTargetInfoRsp.DataBean today_jump_info;

        public String getStart_day() {
            return start_day;
        }

        public void setStart_day(String start_day) {
            this.start_day = start_day;
        }

        public String getEnd_day() {
            return end_day;
        }

        public void setEnd_day(String end_day) {
            this.end_day = end_day;
        }

        public List<JumpInfoBean> getJump_info() {
            return jump_info;
        }

        public void setJump_info(List<JumpInfoBean> jump_info) {
            this.jump_info = jump_info;
        }

        public JumpTargetInfoRsp.DataBean getToday_jump_info() {
            return today_jump_info;
        }

        public void setToday_jump_info(JumpTargetInfoRsp.DataBean today_jump_info) {
            this.today_jump_info = today_jump_info;
        }

        /**
         * Serializable as a whole only if its achievements list implementation is serializable
         * too; the JumpAchievementBean elements already implement Serializable.
         */
        public static class JumpInfoBean implements Serializable {
            /**
             * 目标签到状态
             */
            private boolean signed;
            /**
             * 完成状态
             */
            private boolean completed;
            /**
             * 目标日期
             */
            private String target_day;
            /**
             * 目标跳绳个数
             */
            private int target_num;
            /**
             * 日跳绳个数
             */
            private int day_jump_num;

            private List<JumpAchievementBean> achievements;

            /**
             * signed and completed are separate flags, both false until set, and the bean accepts
             * any combination of the two.
             */
            public boolean isSigned() {
                return signed;
            }

            public void setSigned(boolean signed) {
                this.signed = signed;
            }

            public boolean isCompleted() {
                return completed;
            }

            public void setCompleted(boolean completed) {
                this.completed = completed;
            }

            public String getTarget_day() {
                return target_day;
            }

            public void setTarget_day(String target_day) {
                this.target_day = target_day;
            }

            public int getTarget_num() {
                return target_num;
            }

            public void setTarget_num(int target_num) {
                this.target_num = target_num;
            }

            public int getDay_jump_num() {
                return day_jump_num;
            }

            public void setDay_jump_num(int day_jump_num) {
                this.day_jump_num = day_jump_num;
            }

            public List<JumpAchievementBean> getAchievements() {
                return achievements;
            }

            public void setAchievements(
                    List<JumpAchievementBean> achievements) {
                this.achievements = achievements;
            }
        }
    }
}
