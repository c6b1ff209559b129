package com.fenratia.gkid.network.gsport;

/**
 * Criteria of a fame list query. No caller sets or reads any field of it.
 */
public class FameListReq {
}
