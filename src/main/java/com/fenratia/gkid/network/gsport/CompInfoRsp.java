/*
 * Holds a competition's details in a response extending BaseRsp: id and title, date and
 * participant scope strings, a default drill id, descriptive text, an image URL, an H5
 * introduction URL, a rule list, the school name and participation numbers. DataBean only holds
 * values: each one is stored as given and returned as is, with no parsing or checks.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class CompInfoRsp extends BaseRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String competition_id;
        private String competition_title;
        /**
         * date_scope and participants_scope are kept as text and are not parsed into dates or
         * numbers.
         */
        private String date_scope;
        private String default_drill_id;
        private String descriptions;
        /**
         * finished is a String while process_status is an int; this class does not keep the two in
         * step, so they are read separately.
         */
        private String finished;
        private String head_img_url;
        private String introduction_h5_url;
        private String participants_scope;
        private int process_status;
        /**
         * The rules list is kept by reference, and a null or empty list is stored as is and
         * returned unchanged by getRules, so callers must handle both cases.
         */
        private List<String> rules;
        private String school_name;
        /**
         * take_part_counts and take_part_limits are separate ints that start at 0. Nothing here
         * compares them, so a count of 3 with a limit of 2, for example, is held without
         * complaint.
         */
        private int take_part_counts;
        private int take_part_limits;

        public String getCompetition_id() {
            return competition_id;
        }

        public String getCompetition_title() {
            return competition_title;
        }

        public String getDate_scope() {
            return date_scope;
        }

        public String getDefault_drill_id() {
            return default_drill_id;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public String getFinished() {
            return finished;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getIntroduction_h5_url() {
            return introduction_h5_url;
        }

        public String getParticipants_scope() {
            return participants_scope;
        }

        public int getProcess_status() {
            return process_status;
        }

        public List<String> getRules() {
            return rules;
        }

        public String getSchool_name() {
            return school_name;
        }

        public int getTake_part_counts() {
            return take_part_counts;
        }

        public int getTake_part_limits() {
            return take_part_limits;
        }

        public void setCompetition_id(String competition_id) {
            this.competition_id = competition_id;
        }

        public void setCompetition_title(String competition_title) {
            this.competition_title = competition_title;
        }

        public void setDate_scope(String date_scope) {
            this.date_scope = date_scope;
        }

        public void setDefault_drill_id(String default_drill_id) {
            this.default_drill_id = default_drill_id;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public void setFinished(String finished) {
            this.finished = finished;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }

        public void setIntroduction_h5_url(String introduction_h5_url) {
            this.introduction_h5_url = introduction_h5_url;
        }

        public void setParticipants_scope(String participants_scope) {
            this.participants_scope = participants_scope;
        }

        public void setProcess_status(int process_status) {
            this.process_status = process_status;
        }

        public void setRules(List<String> rules) {
            this.rules = rules;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public void setTake_part_counts(int take_part_counts) {
            this.take_part_counts = take_part_counts;
        }

        public void setTake_part_limits(int take_part_limits) {
            this.take_part_limits = take_part_limits;
        }
    }
}
