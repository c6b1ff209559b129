/*
 * Request body with a team id and a public-records flag, both public fields.
 */
package com.fenratia.gkid.network.club;

public class ClubAuthorityReq {
    public String team_id;
    public boolean is_all_record_public;
    /**
     * Leaves is_all_record_public at its default of false.
     */
    public ClubAuthorityReq(String team_id) {
        this.team_id = team_id;
    }
    public ClubAuthorityReq(String team_id, boolean is_all_record_public) {
        this.team_id = team_id;
        this.is_all_record_public = is_all_record_public;
    }
}
