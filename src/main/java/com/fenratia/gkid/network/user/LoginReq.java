/*
 * Gathers credentials for several login styles in one object. phone, sms_code and region are
 * public, and the two-argument constructor fills the first two; login_name, password, share_code
 * and the wechat_* fields are private and can only be set through setters. No combination is
 * enforced, so any field left unassigned stays null, and the no-argument constructor leaves every
 * field null.
 */
package com.fenratia.gkid.network.user;

public class LoginReq {

  public String phone;
  public String sms_code;
  public String region;
  private String login_name;
  private String password;
  private String share_code;

  private String wechat_avatar;
  private String wechat_nickname;
  private String wechat_open_id;
  private String wechat_union_id;

  public LoginReq() {
  }

  public LoginReq(String phone, String sms_code) {
    this.phone = phone;
    this.sms_code = sms_code;
  }

  public void setLogin_name(String login_name) {
    this.login_name = login_name;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setShare_code(String share_code) {
    this.share_code = share_code;
  }

  public void setWechat_avatar(String wechat_avatar) {
    this.wechat_avatar = wechat_avatar;
  }

  public void setWechat_nickname(String wechat_nickname) {
    this.wechat_nickname = wechat_nickname;
  }

  public void setWechat_open_id(String wechat_open_id) {
    this.wechat_open_id = wechat_open_id;
  }

  public void setWechat_union_id(String wechat_union_id) {
    this.wechat_union_id = wechat_union_id;
  }
}
