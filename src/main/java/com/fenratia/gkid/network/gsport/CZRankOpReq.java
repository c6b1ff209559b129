/*
 * Request whose rank_authority comes from the constructor; last_record_id stays null until
 * assigned.
 */
package com.fenratia.gkid.network.gsport;

public class CZRankOpReq {
    public String rank_authority;
    public String last_record_id;

    public CZRankOpReq(String rank_authority){
        this.rank_authority = rank_authority;
    }
}
