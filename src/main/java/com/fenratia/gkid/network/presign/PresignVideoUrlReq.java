package com.fenratia.gkid.network.presign;

/**
 * Request for presigned video URLs. No caller sets or reads any field of it.
 */
public class PresignVideoUrlReq {
}
