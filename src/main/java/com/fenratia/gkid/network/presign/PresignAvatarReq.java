package com.fenratia.gkid.network.presign;

/**
 * Request for general presigned upload URLs. No caller sets or reads any field of it.
 */
public class PresignAvatarReq {
}
