/*
 * Carries one phone number, fixed at construction, with no getter or setter.
 */
package com.fenratia.gkid.network.user;

public class PhoneRegisteredReq {
    private String phone;

    public PhoneRegisteredReq(String phone){
        this.phone = phone;
    }
}
