/*
 * Carries phone_token and share_code. Both setters return this so the request builds in one chain,
 * and only phone_token has a getter.
 */
package com.fenratia.gkid.network.user;

public class LoginOneKeyReq {

  private String phone_token;
  private String share_code;

  public String getPhone_token() {
    return phone_token;
  }

  public LoginOneKeyReq setPhone_token(String phone_token) {
    this.phone_token = phone_token;
    return this;
  }

  public LoginOneKeyReq setShare_code(String share_code) {
    this.share_code = share_code;
    return this;
  }

}
