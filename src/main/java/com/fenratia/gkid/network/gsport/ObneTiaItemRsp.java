/*
 * Response extending BaseRsp with one DataBean describing a single exam item: the measured metric
 * and its units, grade_no and gender, a standard_url string, scoring counters (exam_points,
 * attempt_count, additional_points, upper_limit) and a nested DrillInfo of drill strings. It
 * repeats several ItemBean fields from ObneTiaDetailRsp (metric_value, metric_amount, metric_unit,
 * metric_type, status, display_metric_unit, display_metric_base, data_source) under the same
 * names. With no annotations, the field names double as JSON keys, so they must not be renamed.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

public class ObneTiaItemRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String gender;
        /**
         * Primitive int, so a missing grade_no reads as 0 and cannot be told apart from grade 0.
         */
        private int grade_no;
        private float metric_amount;
        private String metric_type;
        private String metric_unit;
        private float metric_value;
        private String standard_url;
        private String status;
        /**
         * Scoring counters are plain ints that default to 0; nothing here adds them together or
         * compares them with upper_limit.
         */
        private int exam_points;
        private int attempt_count;
        private int additional_points;
        private String display_metric_unit;
        /**
         * Defaults to 0 when absent, so any arithmetic that divides by it needs a zero guard.
         */
        private int display_metric_base;
        private String data_source;
        /**
         * Stays null if drill_info is missing, so check it before reading any DrillInfo string.
         */
        private DrillInfo drill_info;
        /**
         * Plain int, 0 when absent; no setter here checks other fields against it.
         */
        private int upper_limit;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getGrade_no() {
            return grade_no;
        }

        public void setGrade_no(int grade_no) {
            this.grade_no = grade_no;
        }

        public float getMetric_amount() {
            return metric_amount;
        }

        public void setMetric_amount(float metric_amount) {
            this.metric_amount = metric_amount;
        }

        public String getMetric_type() {
            return metric_type;
        }

        public void setMetric_type(String metric_type) {
            this.metric_type = metric_type;
        }

        public String getMetric_unit() {
            return metric_unit;
        }

        public void setMetric_unit(String metric_unit) {
            this.metric_unit = metric_unit;
        }

        public float getMetric_value() {
            return metric_value;
        }

        public void setMetric_value(float metric_value) {
            this.metric_value = metric_value;
        }

        public String getStandard_url() {
            return standard_url;
        }

        public void setStandard_url(String standard_url) {
            this.standard_url = standard_url;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getExam_points() {
            return exam_points;
        }

        public void setExam_points(int exam_points) {
            this.exam_points = exam_points;
        }

        public int getAttempt_count() {
            return attempt_count;
        }

        public void setAttempt_count(int attempt_count) {
            this.attempt_count = attempt_count;
        }

        public int getAdditional_points() {
            return additional_points;
        }

        public void setAdditional_points(int additional_points) {
            this.additional_points = additional_points;
        }

        public String getDisplay_metric_unit() {
            return display_metric_unit;
        }

        public void setDisplay_metric_unit(String display_metric_unit) {
            this.display_metric_unit = display_metric_unit;
        }

        public int getDisplay_metric_base() {
            return display_metric_base;
        }

        public void setDisplay_metric_base(int display_metric_base) {
            this.display_metric_base = display_metric_base;
        }

        public String getData_source() {
            return data_source;
        }

        public void setData_source(String data_source) {
            this.data_source = data_source;
        }

        public DrillInfo getDrill_info() {
            return drill_info;
        }

        public void setDrill_info(DrillInfo drill_info) {
            this.drill_info = drill_info;
        }

        public int getUpper_limit() {
            return upper_limit;
        }

        public void setUpper_limit(int upper_limit) {
            this.upper_limit = upper_limit;
        }

        /**
         * All-string drill data; drill_id shares its key name with ItemBean.drill_id in
         * ObneTiaDetailRsp, though no code here links the two.
         */
        public static class DrillInfo {

            private String display_name;
            private String drill_id;
            private String exam_equipment;
            private String picture;
            private String exam_requirement;
            /**
             * Like picture, stored as a raw string with no format check.
             */
            private String intro_video;

            public String getDisplay_name() {
                return display_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public String getDrill_id() {
                return drill_id;
            }

            public void setDrill_id(String drill_id) {
                this.drill_id = drill_id;
            }

            public String getExam_equipment() {
                return exam_equipment;
            }

            public void setExam_equipment(String exam_equipment) {
                this.exam_equipment = exam_equipment;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getExam_requirement() {
                return exam_requirement;
            }

            public void setExam_requirement(String exam_requirement) {
                this.exam_requirement = exam_requirement;
            }

            public String getIntro_video() {
                return intro_video;
            }

            public void setIntro_video(String intro_video) {
                this.intro_video = intro_video;
            }
        }
    }
}
