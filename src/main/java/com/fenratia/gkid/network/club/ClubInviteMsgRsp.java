/*
 * Data holder for one invitation message: the team's id, name and avatar, the inviter's nickname
 * and an integer invitation id, each with a plain getter and setter. Unlike the response wrappers
 * beside it, it does not extend BaseRsp.
 */
package com.fenratia.gkid.network.club;

public class ClubInviteMsgRsp {

    private String team_id;
    private String team_name;
    private String inviter_nickname;
    private String team_avatar;
    /**
     * Reads 0 when unset; it has the same int type that ClubDeleteInviteMsgReq takes for its
     * invitation id.
     */
    private int invitation_id;

    public int getInvitation_id() {
        return invitation_id;
    }

    public String getInviter_nickname() {
        return inviter_nickname;
    }

    public String getTeam_avatar() {
        return team_avatar;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setInvitation_id(int invitation_id) {
        this.invitation_id = invitation_id;
    }

    public void setInviter_nickname(String inviter_nickname) {
        this.inviter_nickname = inviter_nickname;
    }

    public void setTeam_avatar(String team_avatar) {
        this.team_avatar = team_avatar;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }
}
