/*
 * Response whose one public field, jump_h5, is null when absent.
 */
package com.fenratia.gkid.network.user;

public class SmsRsp {

    public String jump_h5;

}
