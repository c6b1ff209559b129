/*
 * Request body with public fields for a club's image, name, description, province, tags, team id
 * and join method, all null until assigned.
 */
package com.fenratia.gkid.network.club;

import java.util.List;

public class ClubFoundReq {
    public String head_url;
    public String name;
    public String descriptions;
    public String province;
    public String org_tag;
    public String team_id;
    public List<String> hobby_tags;

    public String join_method; // "0" 直接加入 "1" 需要审核

}
