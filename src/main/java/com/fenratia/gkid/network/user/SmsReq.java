/*
 * Request body with a phone number and an optional region.
 */
package com.fenratia.gkid.network.user;

public class SmsReq {

    public String phone;
    public String region;

    /**
     * Leaves region null.
     */
    public SmsReq(String phone) {
        this.phone = phone;
    }

    public SmsReq(String phone, String region) {
        this.phone = phone;
        this.region = region;
    }
}
