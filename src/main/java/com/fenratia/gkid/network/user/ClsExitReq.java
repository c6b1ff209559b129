/*
 * Carries a class_id fixed at construction and a public comments string that stays null until
 * assigned.
 */
package com.fenratia.gkid.network.user;

public class ClsExitReq {
    public ClsExitReq(int class_id) {
        this.class_id = class_id;
    }
    public String comments;
    public int class_id;
}
