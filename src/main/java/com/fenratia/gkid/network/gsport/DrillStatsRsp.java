package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

/**
 * Jump rope totals for a period (week or month) with one detail per day. data and details stay
 * null when omitted; missing numbers read as 0.
 */
public class DrillStatsRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int rope_score_count;
        private int record_count;
        private int burned_calories;
        private List<DetailBean> details;

        public int getRope_score_count() {
            return rope_score_count;
        }

        public void setRope_score_count(int rope_score_count) {
            this.rope_score_count = rope_score_count;
        }

        public int getRecord_count() {
            return record_count;
        }

        public void setRecord_count(int record_count) {
            this.record_count = record_count;
        }

        public int getBurned_calories() {
            return burned_calories;
        }

        public void setBurned_calories(int burned_calories) {
            this.burned_calories = burned_calories;
        }

        public List<DetailBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailBean> details) {
            this.details = details;
        }

        /**
         * One day: its date, the rope count and the training time in seconds.
         */
        public static class DetailBean {
            private String day;
            private int rope_count;
            private int seconds;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public int getRope_count() {
                return rope_count;
            }

            public void setRope_count(int rope_count) {
                this.rope_count = rope_count;
            }

            public int getSeconds() {
                return seconds;
            }

            public void setSeconds(int seconds) {
                this.seconds = seconds;
            }
        }
    }
}
