/*
 * Request with three public string id fields, all null until assigned directly.
 */
package com.fenratia.gkid.network.gsport;

public class CoursePlanReportReq {

    public String course_plan_id;
    public String drill_group_id;
    public String user_course_plan_id;
}
