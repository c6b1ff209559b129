/*
 * Holds the detail response for one exam entry: category, names, level number and requirement,
 * order number, status, submit time and a remaining count. Callers read getData() and then the
 * fields; all String fields are null and both ints are 0 when unset. Nothing here parses
 * submit_time or checks status against a fixed set, so both reach the caller as plain strings.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

public class DanExamDetailRsp extends BaseRsp {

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
        private String category;
        private String exam_assessment;
        private String exam_name;
        /**
         * Primitive int, so 0 may mean none remain or that the value was never set; the two cannot
         * be told apart.
         */
        private int exam_remaining;
        private String level_name;
        /**
         * level_no and level_name are stored separately and not kept in step, so changing one
         * through its setter leaves the other as it was.
         */
        private int level_no;
        private String level_requirement;
        /**
         * order_no is a string, so leading zeros or letters in it survive unchanged.
         */
        private String order_no;
        private String rank_name;
        private String status;
        /**
         * Kept as a raw string; any date handling is up to the caller.
         */
        private String submit_time;

        public String getCategory() {
            return category;
        }

        public String getExam_assessment() {
            return exam_assessment;
        }

        public String getExam_name() {
            return exam_name;
        }

        public int getExam_remaining() {
            return exam_remaining;
        }

        public String getLevel_name() {
            return level_name;
        }

        public int getLevel_no() {
            return level_no;
        }

        public String getLevel_requirement() {
            return level_requirement;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getStatus() {
            return status;
        }

        public String getSubmit_time() {
            return submit_time;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setExam_assessment(String exam_assessment) {
            this.exam_assessment = exam_assessment;
        }

        public void setExam_name(String exam_name) {
            this.exam_name = exam_name;
        }

        public void setExam_remaining(int exam_remaining) {
            this.exam_remaining = exam_remaining;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setLevel_no(int level_no) {
            this.level_no = level_no;
        }

        public void setLevel_requirement(String level_requirement) {
            this.level_requirement = level_requirement;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubmit_time(String submit_time) {
            this.submit_time = submit_time;
        }
    }
}
