/*
 * Request holding a single course_plan_id, set through the constructor and exposed as a public
 * field.
 */
package com.fenratia.gkid.network.gsport;

public class CoursePlanApplyReq {

    public String course_plan_id;

    public CoursePlanApplyReq(String course_plan_id) {
        this.course_plan_id = course_plan_id;
    }
}
