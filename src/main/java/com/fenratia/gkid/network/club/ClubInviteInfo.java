/*
 * Data holder linking an invitee user id, a scene string and a team id, each with a plain getter
 * and setter. All three start null and are set independently of each other.
 */
package com.fenratia.gkid.network.club;

public class ClubInviteInfo {

    private String invitee_user_id;
    private String scene;
    private String team_id;

    public String getInvitee_user_id() {
        return invitee_user_id;
    }

    public String getScene() {
        return scene;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setInvitee_user_id(String invitee_user_id) {
        this.invitee_user_id = invitee_user_id;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }
}
