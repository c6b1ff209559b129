/*
 * Response for a daily class summary: an active count, a homework completion count and icon,
 * today's homework id and flag, the date string and per-class statistics entries. It extends
 * BaseRsp, so AccountForbiddenCheck can match its code.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class BlackBoardDetailsRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Setters store values as given, with no range checks.
     */
    public static class DataBean {

        /**
         * Counts default to 0 when their keys are missing.
         */
        private int day_active_num;
        private int day_homework_done_count;
        private String day_homework_done_icon_url;
        /**
         * A long id, left at 0 when the key is absent.
         */
        private long day_homework_id;
        /**
         * Read through isHas_homework; it is false both when the server sends false and when the
         * key is missing.
         */
        private boolean has_homework;
        /**
         * Kept as the raw string; nothing here parses it as a date.
         */
        private String today_date;
        /**
         * Null when absent, so callers get null rather than an empty list.
         */
        private List<ClsStatsBean> class_statistic_msg;

        public int getDay_active_num() {
            return day_active_num;
        }

        public int getDay_homework_done_count() {
            return day_homework_done_count;
        }

        public String getDay_homework_done_icon_url() {
            return day_homework_done_icon_url;
        }

        public long getDay_homework_id() {
            return day_homework_id;
        }

        public boolean isHas_homework() {
            return has_homework;
        }

        public String getToday_date() {
            return today_date;
        }

        public List<ClsStatsBean> getClass_statistic_msg() {
            return class_statistic_msg;
        }

        public void setDay_active_num(int day_active_num) {
            this.day_active_num = day_active_num;
        }

        public void setDay_homework_done_count(int day_homework_done_count) {
            this.day_homework_done_count = day_homework_done_count;
        }

        public void setDay_homework_done_icon_url(String day_homework_done_icon_url) {
            this.day_homework_done_icon_url = day_homework_done_icon_url;
        }

        public void setDay_homework_id(long day_homework_id) {
            this.day_homework_id = day_homework_id;
        }

        public void setHas_homework(boolean has_homework) {
            this.has_homework = has_homework;
        }

        public void setToday_date(String today_date) {
            this.today_date = today_date;
        }

        public void setClass_statistic_msg(List<ClsStatsBean> class_statistic_msg) {
            this.class_statistic_msg = class_statistic_msg;
        }
    }
}
