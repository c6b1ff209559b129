/*
 * Holds one plan_id, set at construction into a private field that has no getter or setter.
 */
package com.fenratia.gkid.network.gsport;

public class PlanCloseReq {


    /**
     * plan_id : 训练计划-ID
     */

    private String plan_id;

    public PlanCloseReq(String plan_id) {
        this.plan_id = plan_id;
    }
}
