package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Result of claiming a course plan. data is null when omitted.
 */
public class CoursePlanApplyRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * status is "received" when the plan was claimed and "sold_out" when none are left.
     */
    public static class DataBean {
        private String status;
        private String course_plan_id;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCourse_plan_id() {
            return course_plan_id;
        }

        public void setCourse_plan_id(String course_plan_id) {
            this.course_plan_id = course_plan_id;
        }
    }
}
