/*
 * Request body naming a team id and an admin user id, with plain accessors; both fields start null
 * until set.
 */
package com.fenratia.gkid.network.club;

public class ClubAdminChangeReq {
    private String team_id;
    private String admin_user_id;

    public String getAdmin_user_id() {
        return admin_user_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setAdmin_user_id(String admin_user_id) {
        this.admin_user_id = admin_user_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }
}
