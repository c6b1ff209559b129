package com.fenratia.gkid.network.gsport;

/**
 * Query of schools near a location. No caller sets or reads any field of it.
 */
public class LocatedSchoolsReq {
}
