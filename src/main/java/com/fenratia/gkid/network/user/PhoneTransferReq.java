/*
 * Bundles the old phone, new phone and SMS code given to the constructor into public fields,
 * stored unchecked.
 */
package com.fenratia.gkid.network.user;

public class PhoneTransferReq {

    public String old_phone;
    public String new_phone;
    public String sms_code;

    public PhoneTransferReq(String oldPhone,String newPhone,String smsCode){
        this.old_phone = oldPhone;
        this.new_phone = newPhone;
        this.sms_code = smsCode;
    }
}
