/*
 * Holds a course report response: one DataBean with counts, calorie totals, a grade string, a
 * report link and an optional nested FeedbackTrigger. DataBean's own fields are private with
 * accessors, but feedback_trigger and FeedbackTrigger's three ints are public with none, so that
 * part is read and written by direct field access. The values are only stored, and no total is
 * computed from the others.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

public class CourseReportRsp extends BaseRsp {

    /**
     * Null until setData is called.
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
         * course_calories and sum_calories are separate stored ints. sum_calories is not computed
         * from course_calories here, so both must be supplied.
         */
        private int course_calories;
        private String course_report_url;
        private int course_times;
        private String group_record_id;
        private int record_num;
        /**
         * A plain string, with no allowed grades defined here.
         */
        private String score_grade;
        private int sum_calories;
        private int sum_take_times;
        private int the_training_count;
        /**
         * Public and without accessors. It is null unless assigned, so check it before reading
         * exit_a, exit_b or exit_c.
         */
        public FeedbackTrigger feedback_trigger;

        public static class FeedbackTrigger {
            /**
             * Each int reads 0 when unset; no meaning for other values is defined here.
             */
            public int exit_a;
            public int exit_b;
            public int exit_c;

        }

        public int getCourse_calories() {
            return course_calories;
        }

        public String getCourse_report_url() {
            return course_report_url;
        }

        public int getCourse_times() {
            return course_times;
        }

        public String getGroup_record_id() {
            return group_record_id;
        }

        public int getRecord_num() {
            return record_num;
        }

        public String getScore_grade() {
            return score_grade;
        }

        public int getSum_calories() {
            return sum_calories;
        }

        public int getSum_take_times() {
            return sum_take_times;
        }

        public int getThe_training_count() {
            return the_training_count;
        }

        public void setCourse_calories(int course_calories) {
            this.course_calories = course_calories;
        }

        public void setCourse_report_url(String course_report_url) {
            this.course_report_url = course_report_url;
        }

        public void setCourse_times(int course_times) {
            this.course_times = course_times;
        }

        public void setGroup_record_id(String group_record_id) {
            this.group_record_id = group_record_id;
        }

        public void setRecord_num(int record_num) {
            this.record_num = record_num;
        }

        public void setScore_grade(String score_grade) {
            this.score_grade = score_grade;
        }

        public void setSum_calories(int sum_calories) {
            this.sum_calories = sum_calories;
        }

        public void setSum_take_times(int sum_take_times) {
            this.sum_take_times = sum_take_times;
        }

        public void setThe_training_count(int the_training_count) {
            this.the_training_count = the_training_count;
        }
    }
}
