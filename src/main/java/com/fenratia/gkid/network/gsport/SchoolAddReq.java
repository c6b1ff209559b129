package com.fenratia.gkid.network.gsport;

/**
 * Request to add a school that is missing from the list. No caller sets or reads any field of it.
 */
public class SchoolAddReq {
}
