package com.fenratia.gkid.network.gkid;

/**
 * Query of a status. No caller sets or reads any field of it.
 */
public class StatusReq {
}
