package com.fenratia.gkid.network.club;

/**
 * One member of a club team, delivered inside BaseResponse. No caller sets or reads any field of it.
 */
public class ClubAdminItemInfo {
}
