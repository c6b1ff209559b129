/*
 * Data holder for a club member's avatar, nickname and two flags, with plain accessors;
 * ClubActivesRsp.DataBean.MemberBean extends it to add activity fields.
 */
package com.fenratia.gkid.network.club;

public class ClubMemberBean {

    private String avatar;
    private String nickname;
    private boolean is_new;
    private boolean is_owner;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Both flags default to false until set, so an unset member reads as neither new nor owner.
     */
    public boolean isIs_new() {
        return is_new;
    }

    public boolean isIs_owner() {
        return is_owner;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setIs_owner(boolean is_owner) {
        this.is_owner = is_owner;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
