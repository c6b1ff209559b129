/*
 * Carries one plan id, set once by the constructor into a public field.
 */
package com.fenratia.gkid.network.user;

public class ScheduleSharedReq {
    /**
     * plan_id : string
     */
    public String plan_id;

    public ScheduleSharedReq(String planId){
        this.plan_id = planId;
    }
}
