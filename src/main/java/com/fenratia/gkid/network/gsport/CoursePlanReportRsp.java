/*
 * Response whose data field is public while the nested DataBean keeps private fields with
 * accessors, so callers read rsp.data directly and then use the getters.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

public class CoursePlanReportRsp extends BaseRsp {

    public DataBean data;

    public static class DataBean {
        private String drill_group_id;
        /**
         * Primitive boolean, so an unset value reads as false; the accessor is isGroup_completed.
         */
        private boolean group_completed;
        private String score_grade;

        public String getDrill_group_id() {
            return drill_group_id;
        }

        public void setDrill_group_id(String drill_group_id) {
            this.drill_group_id = drill_group_id;
        }

        public boolean isGroup_completed() {
            return group_completed;
        }

        public void setGroup_completed(boolean group_completed) {
            this.group_completed = group_completed;
        }

        public String getScore_grade() {
            return score_grade;
        }

        public void setScore_grade(String score_grade) {
            this.score_grade = score_grade;
        }
    }
}
