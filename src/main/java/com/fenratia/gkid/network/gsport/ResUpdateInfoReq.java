package com.fenratia.gkid.network.gsport;

/**
 * Query of resource updates. No caller sets or reads any field of it.
 */
public class ResUpdateInfoReq {
}
