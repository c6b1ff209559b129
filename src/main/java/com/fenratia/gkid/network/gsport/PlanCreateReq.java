/*
 * Carries a plan type set at construction and an optional content block whose four string fields
 * stay null until assigned.
 */
package com.fenratia.gkid.network.gsport;

public class PlanCreateReq {

    public String plan_type;

    /**
     * The constructor leaves this null; assign a ContentBean directly when content must be sent.
     */
    public ContentBean plan_content;

    public PlanCreateReq(String plan_type) {
        this.plan_type = plan_type;
    }

    public static class ContentBean {

        public String bkb;
        public String home_training_id;
        public String mins;
        public String up;
    }
}
