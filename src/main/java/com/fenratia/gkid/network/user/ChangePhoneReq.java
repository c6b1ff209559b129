/*
 * Request body for changing the account phone number: the new number and the SMS code sent to it,
 * both strings passed through unchecked.
 */
package com.fenratia.gkid.network.user;

public class ChangePhoneReq {

    private String new_phone;
    private String sms_code;

    public String getNew_phone() {
        return new_phone;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setNew_phone(String new_phone) {
        this.new_phone = new_phone;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
