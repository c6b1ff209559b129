/*
 * Body for HallService.revoke, naming the earlier application to withdraw.
 */
package com.fenratia.gkid.network.hall

class HallRevokeReq(
    val apply_id: String,
)
