/*
 * Mutable pair of a new phone number and a region, each null until its setter runs; neither value
 * is validated.
 */
package com.fenratia.gkid.network.user;

public class PhoneWasRegisteredReq {

    private String new_phone;
    private String region;

    public String getNew_phone() {
        return new_phone;
    }

    public String getRegion() {
        return region;
    }

    public void setNew_phone(String new_phone) {
        this.new_phone = new_phone;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
