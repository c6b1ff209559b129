/*
 * Request body for updating a club, whose four public fields are set directly rather than through
 * accessors.
 */
package com.fenratia.gkid.network.club;

public class ClubUpdateReq {

    public String descriptions;
    public String head_url;
    public String name;
    public String team_id;
}
