/*
 * Carries a type and an optional bully value; both constructors leave record_id null, so it can be
 * set only through its public field.
 */
package com.fenratia.gkid.network.gsport;

public class NewYearActivityReq {

    public String type;
    public String bully;
    public String record_id;

    public NewYearActivityReq(String type) {
        this.type = type;
    }

    public NewYearActivityReq(String type, String bully) {
        this.type = type;
        this.bully = bully;
    }
}
