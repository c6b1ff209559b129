/*
 * Holds the four wechat_* values, all taken by the constructor, plus a share_code that only its
 * setter fills. The constructor arguments run open id, union id, nickname, avatar; since all four
 * are strings, passing them out of order swaps values without any error. These setters return
 * void, unlike the chainable setters of the other request types here.
 */
package com.fenratia.gkid.network.user;

public class LoginWxReq {

  private String share_code;
  private String wechat_open_id;
  private String wechat_union_id;
  private String wechat_nickname;
  private String wechat_avatar;

  public LoginWxReq(String wechat_open_id, String wechat_union_id, String wechat_nickname, String wechat_avatar) {
    this.wechat_open_id = wechat_open_id;
    this.wechat_union_id = wechat_union_id;
    this.wechat_nickname = wechat_nickname;
    this.wechat_avatar = wechat_avatar;
  }

  public String getWechat_avatar() {
    return wechat_avatar;
  }

  public String getWechat_nickname() {
    return wechat_nickname;
  }

  public String getWechat_open_id() {
    return wechat_open_id;
  }

  public String getWechat_union_id() {
    return wechat_union_id;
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
