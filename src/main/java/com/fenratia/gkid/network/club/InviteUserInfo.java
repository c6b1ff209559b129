/*
 * One user entry for an invitation list, holding an avatar, nickname, user id and an invited flag,
 * each with a plain getter and setter.
 */
package com.fenratia.gkid.network.club;

public class InviteUserInfo {

    private String avatar;
    private String nickname;
    private String user_id;
    /**
     * This defaults to false, so a user whose flag was never set reads as not invited.
     */
    private boolean invited;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
