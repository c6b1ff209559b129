package com.fenratia.gkid.network.presign;

/**
 * Request for a certificate image upload URL. No caller sets or reads any field of it.
 */
public class SignCertReq {
}
