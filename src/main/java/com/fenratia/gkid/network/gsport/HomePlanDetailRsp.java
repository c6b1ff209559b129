/*
 * Describes one home training plan as a response object: the outer class extends BaseRsp and wraps
 * a DataBean with the plan's identity, images, titles, daily duration, days run, weekdays, main
 * skill and a current_time string. The bean only stores and returns values, so any reading of
 * times or weekdays happens in the caller.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class HomePlanDetailRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each getter returns the stored value or reference unchanged, so the week_days list handed
     * out is the same object held here and changes made to it show up in this bean.
     */
    public static class DataBean {
        private String current_time;

        /**
         * 头图
         */
        private String bg_img;

        /**
         * 唯一编号ID
         */
        private String home_training_id;
        /**
         * 计划标题
         */
        private String title;
        /**
         * 副标题
         */
        private String subtitle;
        /**
         * 训练时长（秒）
         */
        private Integer daily_seconds;
        /**
         * 计划已执行天数
         */
        private Integer continue_days;
        /**
         * 计划执行周几
         */
        private List<Integer> week_days;
        /**
         * 主要技能
         */
        private String main_drills_name;

        public String getBg_img() {
            return bg_img;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public String getHome_training_id() {
            return home_training_id;
        }

        public void setHome_training_id(String home_training_id) {
            this.home_training_id = home_training_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        /**
         * daily_seconds and continue_days are boxed Integer, so they are null when never set, and
         * auto-unboxing a null into an int throws NullPointerException; check before arithmetic
         * such as daily_seconds / 60.
         */
        public Integer getDaily_seconds() {
            return daily_seconds;
        }

        public void setDaily_seconds(Integer daily_seconds) {
            this.daily_seconds = daily_seconds;
        }

        public Integer getContinue_days() {
            return continue_days;
        }

        public void setContinue_days(Integer continue_days) {
            this.continue_days = continue_days;
        }

        public List<Integer> getWeek_days() {
            return week_days;
        }

        public void setWeek_days(List<Integer> week_days) {
            this.week_days = week_days;
        }

        public String getMain_drills_name() {
            return main_drills_name;
        }

        public void setMain_drills_name(String main_drills_name) {
            this.main_drills_name = main_drills_name;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(String current_time) {
            this.current_time = current_time;
        }
    }
}
