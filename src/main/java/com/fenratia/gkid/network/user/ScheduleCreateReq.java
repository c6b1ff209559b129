/*
 * Request holding plan_id, plan_key and small_target as strings, each null until set. Here
 * small_target is one string, whereas the ScheduleAllInfo payload lists several.
 */
package com.fenratia.gkid.network.user;

public class ScheduleCreateReq {

    /**
     * plan_id : string
     * plan_key : string
     * small_target : string
     */

    private String plan_id;
    private String plan_key;
    private String small_target;

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_key() {
        return plan_key;
    }

    public String getSmall_target() {
        return small_target;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_key(String plan_key) {
        this.plan_key = plan_key;
    }

    public void setSmall_target(String small_target) {
        this.small_target = small_target;
    }
}
