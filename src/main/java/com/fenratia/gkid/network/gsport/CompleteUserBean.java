package com.fenratia.gkid.network.gsport;

/**
 * A user who already completed a practice: name and avatar URL, null when omitted.
 */
public class CompleteUserBean {
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
