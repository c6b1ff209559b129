/*
 * Plain data holder for a nickname and a head image URL with get and set accessors; both fields
 * start null until set.
 */
package com.fenratia.gkid.network.club;

public class BaseUser {
    private String nick_name;
    private String head_img_url;

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
